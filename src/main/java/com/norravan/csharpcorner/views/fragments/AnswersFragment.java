/*
 * Shows a paged, filterable list of forum questions and wires it to a presenter that fetches data
 * and calls back into this view. onCreateView builds the view once, creates the presenter,
 * requests the time periods and categories used by the sort and filter dialogs, and starts the
 * first load; scrolling near the end asks for more. The sort dialog, the filter dialog result,
 * pull-to-refresh, a successful post and a deletion flag in preferences each reset the
 * endless-scroll listener before asking the presenter to load again. The presenter holds the
 * current AnswerFilter, which the dialogs read and replace, and the two nested Parcelable classes
 * carry launch data and filter state between components.
 */
package com.norravan.csharpcorner.views.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.activities.PostActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.common.AnswerCategory;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.receivers.AnswerFilterDataReceiver;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.EndlessRecyclerOnScrollListener;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.PrefUtil;
import com.norravan.csharpcorner.views.adapters.AnswersListAdapter;
import com.norravan.csharpcorner.views.contracts.AnswersListContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.custom.RetryView;
import com.norravan.csharpcorner.views.models.AnswerDataModel;
import com.norravan.csharpcorner.views.models.ForumCategory;
import com.norravan.csharpcorner.views.models.ForumsPeriodDataModel;
import com.norravan.csharpcorner.views.presenters.AnswersListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, the adapter's item click target, the receiver of filter dialog
 * results and the swipe-refresh listener, so all four paths land in this one object.
 */
public class AnswersFragment extends BaseFragment implements AnswersListContract.View,
        AnswersListAdapter.QuestionItemListener, AnswerFilterDataReceiver.Receiver,
        SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = "AnswersFragment";
    private static final String FRAGMENT_TITLE = "Answers";
    public static final String KEY_QUESTION_UINQUE_NAME = "questionUniqueName";

    /**
     * Request code for the post activity; onActivityResult compares against it, so with the value
     * 0 a RESULT_OK for request 0 resets the filter and reloads.
     */
    private int POST_QUESTION_CODE = 0;
    private AnswersListContract.Presenter mPresenter;
    private AnswersListAdapter mAdapter;
    private Unbinder mUnbinder;
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    private final String KEY_USER_TYPE = "userType";
    /**
     * Category handed to the adapter; starts at the same "Unsolved" default as AnswerFilter and
     * follows the question type chosen in the filter dialog or restored after posting.
     */
    private String mSelectedCategory = "Unsolved";
    private AnswerCategory answerCategory;
    private String[] mCategories = {"Unsolved", "Recently Updated",
            "My Posts", "My Contributions"};
    /**
     * Sort options for showSortView, filled by showForumPeriod with an "All days" entry at index
     * 0.
     */
    List<ForumsPeriodDataModel> forumsPeriodDataModelList;
    /**
     * Categories handed to the filter dialog, filled by showForumCategories with "All Category"
     * (ID 0) first.
     */
    List<ForumCategory> categoryList;
    /**
     * Built on a main-thread Handler in onCreateView and given to the filter dialog, which reports
     * back through onReceiveResult.
     */
    AnswerFilterDataReceiver mReceiver;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_questions_empty)
    TextView mEmptyView;
    @BindView(R.id.loading)
    LoadingView mLoadingView;
    @BindView(R.id.retry)
    RetryView mRetryView;
    @BindView(R.id.network_error)
    NetworkConnectionView mConnectionView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.fabAskQuestion)
    FloatingActionButton floatingActionButton;
    @BindView(R.id.search_sort_layout)
    RelativeLayout searchSortLayout;
    @BindView(R.id.search_filter_layout)
    RelativeLayout searchFilterLayout;
    @BindView(R.id.tv_filter_description)
    TextView filterDescriptionTextView;
    @BindView(R.id.tv_sort_description)
    TextView sortDescriptionTextView;

    /**
     * Kept for the fragment's life: once inflated, later onCreateView calls return it unchanged
     * and skip binding, presenter creation and loading.
     */
    private View mView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // Setup below runs only on the first call; because the same view object is reused, the
        // fields set here stay valid afterwards.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_answers, container, false);
            mUnbinder = ButterKnife.bind(this, mView);
            mReceiver = new AnswerFilterDataReceiver(new Handler());
            mReceiver.setReceiver(this);
            forumsPeriodDataModelList = new ArrayList<>();
            categoryList = new ArrayList<>();
            // Created before any request below, since each of them goes through the presenter.
            mPresenter = new AnswersListPresenter(this);
            int primaryColor = getResources().getColor(R.color.colorPrimary);
            refreshLayout.setColorSchemeColors(primaryColor, primaryColor, primaryColor, primaryColor);
            refreshLayout.setOnRefreshListener(this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            // These two requests fill the sort and filter option lists; a dialog shows whatever
            // has arrived by the time it opens.
            mPresenter.getForumPeriod();
            mPresenter.getCategoryList();
            // Initial labels match AnswerFilter's defaults, so the header describes the filter
            // before the user changes anything.
            sortDescriptionTextView.setText("All days");
            filterDescriptionTextView.setText("Unsolved, All Category");
            mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                @Override
                public void onLoadMore() {
                    // Skips a new page request while the adapter already reports a load in
                    // progress, so continued scrolling does not stack duplicate page loads.
                    if (!mAdapter.isLoading()) {
                        mPresenter.loadMoreData();
                    }
                }
            };
            mPresenter.loadData();
            // Attached after the first load request; it calls onLoadMore when the list scrolls
            // near its end.
            mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);

            // Lift the button above the bottom edge by twice the action bar height
            final TypedValue tv = new TypedValue();
            int[] attribute = new int[] { android.R.attr.actionBarSize };
            // Reads actionBarSize from the theme; getDimensionPixelSize returns the default -1 if
            // the attribute does not resolve.
            TypedArray styledAttributes = getActivity().obtainStyledAttributes(tv.resourceId, attribute);
            int actionBarHeight = styledAttributes.getDimensionPixelSize(0, -1);
            // recycle returns the TypedArray to the framework, so it has to come after the value
            // is read.
            styledAttributes.recycle();
            CSharpApplication.logError("attr size " + actionBarHeight);
            RelativeLayout.LayoutParams floatingParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels: 10 on the right and twice the bar height below, e.g. a 168 px
            // bar gives a 336 px bottom margin; with the -1 default the bottom margin becomes -2.
            floatingParams.setMargins(0, 0, 10, (actionBarHeight+actionBarHeight));
            floatingParams.alignWithParent = true;
            floatingParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            floatingParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            floatingActionButton.setLayoutParams(floatingParams);
        }

        return mView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home/up asks the host listener to show this fragment, and returning true marks
                // the event consumed.
                fragmentCallbackListener.showFragment(this, true);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        logFragmentView();
        // The flag lives in preferences; when set, paging is reset and the list reloaded, then the
        // flag is cleared so the reload happens once per setting.
        if (PrefUtil.getBoolean(getActivity(), AppConstant.KEY_IS_QUESTION_DELETED, false)) {
            if (mEndlessRecyclerOnScrollListener != null) {
                mEndlessRecyclerOnScrollListener.reset();
            }
            mPresenter.loadData();
            PrefUtil.putBoolean(getActivity(), AppConstant.KEY_IS_QUESTION_DELETED, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding releases the ButterKnife view references; the presenter is then told to
        // release its resources and the field dropped.
        mUnbinder.unbind();
        mPresenter.destroyInstances();
        mPresenter = null;
    }

    @OnClick(R.id.fabAskQuestion)
    void onPostQuestionClicked() {
        Intent intent = new Intent(getActivity(), PostActivity.class);
        PostQuestionFragment.FragmentData data =
                new PostQuestionFragment.FragmentData(getString(R.string.fragment_post_question_title));
        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConstant.KEY_FRAGMENT_DATA, data);
        intent.putExtras(bundle);
        // Started for a result so onActivityResult can reset the filter and reload after a
        // successful post.
        startActivityForResult(intent, POST_QUESTION_CODE);
    }

    /**
     * Both retry buttons route to the same presenter retry.
     */
    @OnClick(R.id.btn_retry)
    void retry() {
        mPresenter.retryLoadData();
    }

    @OnClick(R.id.retry)
    void onNetworkErrorViewRetryClicked() {
        mPresenter.retryLoadData();
    }

    @OnClick(R.id.search_sort_layout)
    public void openSortLayout() {
        mPresenter.openSortLayout();
    }

    @OnClick(R.id.search_filter_layout)
    public void openFilterLayout() {
        mPresenter.openFilterLayout();
    }

    @Override
    public void showEmptyView(boolean shouldShow) {
        if (shouldShow) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetworkErrorView(boolean shouldShow) {
        if (shouldShow) {
            // Network and server errors share one view with different text and icon, so hiding
            // either one hides whichever is showing.
            mConnectionView.showWithTextAndImage(getString(R.string.network_connection_message),
                    R.drawable.ic_wifi);
        } else {
            mConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showServerErrorView(boolean shouldShow) {
        if (shouldShow) {
            mConnectionView.showWithTextAndImage(getString(R.string.server_error_message),
                    R.drawable.ic_cloud);
        } else {
            mConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetworkErrorSnackBar() {
        // getView is null when the fragment has no view, and then the snackbar and refresh reset
        // are both skipped; stopping the spinner keeps a failed pull-to-refresh from spinning on.
        if (getView() != null) {
            refreshLayout.setRefreshing(false);
            Snackbar.make(getView(), "" + getActivity().getString(R.string.error_network), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showRetryView(boolean shouldShow) {
        if (shouldShow) {
            mRetryView.setVisibility(View.VISIBLE);
        } else {
            mRetryView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is attached to an activity, letting the presenter avoid
        // updating a detached view.
        return isAdded();
    }

    @Override
    public void showAnswersList(List<AnswerDataModel> answerDataModels) {
        refreshLayout.setRefreshing(false);
        // The first result creates the adapter with a copy of the list; later results reuse it,
        // updating its category, clearing its loading flag and replacing its data with a fresh
        // copy, so the adapter never holds the presenter's list.
        if (mAdapter == null) {
            mAdapter = new AnswersListAdapter(getActivity(), new ArrayList<>(answerDataModels), mSelectedCategory, this);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setCategory(mSelectedCategory);
            mAdapter.setLoading(false);
            mAdapter.replaceData(new ArrayList<>(answerDataModels));
        }
    }

    @Override
    public void showFilterView() {
        AnswerFilterDialogFragment filterDialog = new AnswerFilterDialogFragment();
        // The dialog gets the receiver, the categories loaded so far and the presenter's current
        // filter; its choice comes back through onReceiveResult, not a return value.
        filterDialog.initialise(mReceiver, categoryList, mPresenter.getmAnswerFilter());
        filterDialog.show(getChildFragmentManager(), "dialog");
    }

    @Override
    public void showSortView() {
        // Labels come from each period's toString in list order, so a dialog row position is also
        // an index into forumsPeriodDataModelList.
        List<String> resultList = new ArrayList<>();
        for(ForumsPeriodDataModel period : forumsPeriodDataModelList) {
            resultList.add(period.toString());
        }
        CharSequence[] periodLabels = resultList.toArray(new CharSequence[resultList.size()]);

        // Pre-checks the entry whose value equals the current time period as a string, e.g.
        // timePeriod 0 gives "0" and index 0, the "All days" entry; with no item listener the
        // choice is read only when OK is pressed.
        new android.support.v7.app.AlertDialog.Builder(getContext())

                .setSingleChoiceItems(periodLabels, getIndexByname(String.valueOf(mPresenter.getmAnswerFilter().getTimePeriod())), null)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        // Checked row position in the dialog list, used directly as an index into
                        // forumsPeriodDataModelList.
                        int selectedPosition = ((android.support.v7.app.AlertDialog)dialog).getListView().getCheckedItemPosition();
                        // Choosing the period already applied closes the dialog with no reload.
                        if(getIndexByname(String.valueOf(mPresenter.getmAnswerFilter().getTimePeriod())) == selectedPosition)
                        {
                            return ;
                        }
                        // Header label, numeric period (parsed from the entry's string value) and
                        // period text are updated together before paging is reset and the list
                        // reloaded.
                        sortDescriptionTextView.setText(forumsPeriodDataModelList.get(selectedPosition).getFilterDayText());
                        mPresenter.getmAnswerFilter()
                                .setTimePeriod(Integer.valueOf(forumsPeriodDataModelList.get(selectedPosition).getFilterDayVal()));
                        mPresenter.getmAnswerFilter()
                                .setTimePeriodText(forumsPeriodDataModelList.get(selectedPosition).getFilterDayText());
                        if (mEndlessRecyclerOnScrollListener != null) {
                            mEndlessRecyclerOnScrollListener.reset();
                        }
                        mPresenter.loadData();
                    }

                }).show();
    }



    /**
     * Linear search over the periods; returns the position of the first whose value string equals
     * name, or -1 when none matches or the list is empty.
     */
    public int getIndexByname(String name) {
        for (ForumsPeriodDataModel period : forumsPeriodDataModelList) {
            if (period.getFilterDayVal().equals(name)) {
                return forumsPeriodDataModelList.indexOf(period);
            }
        }
        return -1;
    }

    @Override
    public void showForumPeriod(List<ForumsPeriodDataModel> forumsPeriodDataModels) {
        // Each call appends the delivered periods and then inserts a new "All days" entry with
        // value "0" at the front, so a second call would leave two such entries; value 0 matches
        // AnswerFilter's default timePeriod.
        forumsPeriodDataModelList.addAll(forumsPeriodDataModels);
        ForumsPeriodDataModel forumsPeriodDataModel = new ForumsPeriodDataModel();
        forumsPeriodDataModel.setFilterDayText("All days");
        forumsPeriodDataModel.setFilterDayVal("0");

        forumsPeriodDataModelList.add(0,forumsPeriodDataModel);

    }

    @Override
    public void showForumCategories(List<ForumCategory> forumCategories) {
        // Same pattern as the periods: "All Category" with ID 0 goes first, matching
        // AnswerFilter's default category.
        categoryList.addAll(forumCategories);
        ForumCategory forumCategory = new ForumCategory();
        forumCategory.setPostName("All Category");
        forumCategory.setPostID(0);
        categoryList.add(0, forumCategory);
    }

    @Override
    public void setPresenter(AnswersListContract.Presenter presenter) {
        // Replaces the presenter created in onCreateView.
        mPresenter = presenter;
    }

    @Override
    public void showProgress() {
        mLoadingView.showWithText("Loading");
    }

    @Override
    public void hideProgress() {
        mLoadingView.hide();
    }

    @Override
    public void showAlert(final String message) {
        // Null or empty messages produce no dialog.
        if (message != null && message.length() > 0) {
            AlertDialogManager.showAlertDialogWithTitle(getActivity(), message);
        }
    }

    @Override
    public void logoutUser() {
        // Local recent activity is cleared before logout; the login screen is then started and
        // finishAffinity closes this activity and those below it in the task, so back cannot
        // return to the list.
        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext()).deleteAllRecentActivityData();
        LoginManager.getInstance().logoutUser(getActivity());
        startActivity(new Intent(getActivity(), LoginActivity.class));
        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }

    @Override
    public void showContentLoading(boolean shouldShow) {
        // Ignored until the first list result has created the adapter.
        if (mAdapter != null) {
            mAdapter.setLoading(shouldShow);
        }
    }

    @Override
    public void onQuestionClick(AnswerDataModel model) {
        // Cleared before opening details, so on return onResume reloads only if the flag was set
        // to true in the meantime.
        PrefUtil.putBoolean(getActivity(), AppConstant.KEY_IS_QUESTION_DELETED, false);
        // The details screen receives the question's unique name and this fragment's TAG as its
        // origin.
        AnswerDetailsFragment.FragmentData data =
                new AnswerDetailsFragment.FragmentData("Answer",
                        model.getUniqueName(), TAG);
        Intent intent = new Intent(getContext(), ContentDetailActivity.class);
        intent.putExtra(AppConstant.KEY_FRAGMENT_DATA, data);
        startActivity(intent);
    }

    @Override
    public void showDetailsActivity(AnswerDataModel model) {

    }

    @Override
    public void onReceiveResult(int resultCode, Bundle data) {
        // The dialog's filter replaces the presenter's filter for any result code; only the filter
        // request code also updates the category and header and reloads.
        AnswerFilter answerFilter = data.getParcelable(AppConstant.KEY_ANSWER_FILTER_MESSAGE);
        mPresenter.setmAnswerFilter(answerFilter);

        if (resultCode == AppConstant.FILTER_ANSWER_REQUEST_CODE) {
            mSelectedCategory = answerFilter.getQuestionType();
            filterDescriptionTextView.setText(answerFilter.getQuestionType() + ", " + answerFilter.getCategoryName());

            if (mEndlessRecyclerOnScrollListener != null) {
                mEndlessRecyclerOnScrollListener.reset();
            }

            mPresenter.loadData();

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == POST_QUESTION_CODE && resultCode == Activity.RESULT_OK) {
            // After a successful post the filter returns to its defaults and both header labels
            // are rebuilt from it, so the reload uses "Unsolved", "All Category" and "All days";
            // resetFilter is private but reachable from the enclosing class.
            mPresenter.getmAnswerFilter().resetFilter();
            mSelectedCategory = mPresenter.getmAnswerFilter().getQuestionType();
            filterDescriptionTextView.setText(mPresenter.getmAnswerFilter().getQuestionType() + ", " + mPresenter.getmAnswerFilter().getCategoryName());
            sortDescriptionTextView.setText(mPresenter.getmAnswerFilter().getTimePeriodText());

            if (mEndlessRecyclerOnScrollListener != null) {
                mEndlessRecyclerOnScrollListener.reset();
            }
            mPresenter.loadData();
        }
    }

    @Override
    public void onRefresh() {
        // Paging state is reset before refreshData so the refreshed list starts a new scroll
        // sequence.
        mEndlessRecyclerOnScrollListener.reset();
        mPresenter.refreshData();
    }

    @Override
    String getViewNameForLog() {
        return "Answers List View";
    }

    /**
     * Launch data for this fragment: carries a question unique name through a Parcel, while name
     * and title come from the enclosing class constants.
     */
    public static class FragmentData implements BaseFragment.BaseFragmentData {

        String questionUniqueName;

        public FragmentData(String questionUniqueName) {
            this.questionUniqueName = questionUniqueName;
        }

        public String getQuestionUniqueName() {
            return questionUniqueName;
        }

        public void setQuestionUniqueName(String questionUniqueName) {
            this.questionUniqueName = questionUniqueName;
        }

        /**
         * Parcelable needs this CREATOR; it rebuilds instances through the private Parcel
         * constructor.
         */
        public static final Creator<FragmentData> CREATOR = new Creator<FragmentData>() {
            @Override
            public FragmentData createFromParcel(Parcel in) {
                return new FragmentData(in);
            }

            @Override
            public FragmentData[] newArray(int size) {
                return new FragmentData[size];
            }
        };

        @Override
        public String getFragmentName() {
            return TAG;
        }

        @Override
        public String getFragmentTitle() {
            return FRAGMENT_TITLE;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The single string written here is the single string the private constructor reads
            // back.
            parcel.writeString(questionUniqueName);
        }

        private FragmentData(Parcel in) {
            this.questionUniqueName = in.readString();
        }
    }

    /**
     * Filter state shared by the presenter, the filter dialog and this fragment; the defaults line
     * up with the "All days" value 0 and "All Category" ID 0 entries added to the option lists.
     */
    public static class AnswerFilter implements Parcelable {
        private String questionType = "Unsolved";
        /**
         * Period value; 0 is the "All days" entry.
         */
        private int timePeriod = 0;
        /**
         * Category ID; 0 is the "All Category" entry.
         */
        private int category = 0;
        private String timePeriodText = "All days";
        private String categoryName = "All Category";
        public AnswerFilter() {
        }

        public String getQuestionType() {
            return questionType;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }

        public int getTimePeriod() {
            return timePeriod;
        }

        public void setTimePeriod(int timePeriod) {
            this.timePeriod = timePeriod;
        }

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public String getTimePeriodText() {
            return timePeriodText;
        }

        public void setTimePeriodText(String timePeriodText) {
            this.timePeriodText = timePeriodText;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public static final Parcelable.Creator<AnswerFilter> CREATOR = new Parcelable.Creator<AnswerFilter>() {


            @Override
            public AnswerFilter createFromParcel(Parcel in) {
                return new AnswerFilter(in);
            }

            @Override
            public AnswerFilter[] newArray(int size) {
                return new AnswerFilter[size];
            }
        };


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Write order must match the Parcel constructor's read order (string, int, int,
            // string, string); changing one side alone would shift every later field into the
            // wrong slot.
            parcel.writeString(questionType);
            parcel.writeInt(timePeriod);
            parcel.writeInt(category);
            parcel.writeString(timePeriodText);
            parcel.writeString(categoryName);
        }

        public AnswerFilter(Parcel in) {
            this.questionType = in.readString();
            this.timePeriod = in.readInt();
            this.category = in.readInt();
            this.timePeriodText = in.readString();
            this.categoryName = in.readString();
        }

        /**
         * Restores the same values as the field initializers; used by onActivityResult after a
         * post.
         */
        private void resetFilter() {
            questionType = "Unsolved";
            timePeriod = 0;
            category = 0;
            timePeriodText = "All days";
            categoryName = "All Category";
        }
    }
}

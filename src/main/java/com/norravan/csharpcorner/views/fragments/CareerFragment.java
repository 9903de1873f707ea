/*
 * Shows the career question lists through CareerListPresenter, built once per fragment instance.
 * mSelectedType picks the list and is shared by the filter dialog, the adapter's category and
 * every load. The period sort lives in the CareerFilter the presenter returns; the sort dialog
 * changes that object in place. Its choices come from showCareerPeriod. Choosing a new type or
 * period, a posted question, or a deletion flag found in onResume each reset paging and reload the
 * first page through reload.
 */
package com.norravan.csharpcorner.views.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.activities.PostActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.EndlessRecyclerOnScrollListener;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.PrefUtil;
import com.norravan.csharpcorner.views.adapters.AnswersListAdapter;
import com.norravan.csharpcorner.views.contracts.CareerListContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.custom.RetryView;
import com.norravan.csharpcorner.views.models.AnswerDataModel;
import com.norravan.csharpcorner.views.models.ForumsPeriodDataModel;
import com.norravan.csharpcorner.views.presenters.CareerListPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Career advice questions: the forum list of the career category, with paging, pull-to-refresh,
 * a list type filter (latest, recently updated, my questions, my advice) and a period sort. The
 * button opens the career question form; a posted question reloads the list.
 */
public class CareerFragment extends BaseFragment implements CareerListContract.View,
        AnswersListAdapter.QuestionItemListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Passed as the source screen in the data for the answer detail screen.
     */
    public static final String TAG = "CareerFragment";

    /**
     * List types. They are the labels shown in the type filter and are handed to the presenter.
     */
    public static final String LATEST_QUESTION = "Latest Questions";
    public static final String RECENTLY_UPDATED = "Recently Updated";
    public static final String MY_QUESTIONS = "My Questions";
    public static final String MY_ADVICE = "My Advice";
    /**
     * The filter dialog lists these in this order, so a chosen position indexes straight back into
     * this array.
     */
    private static final String[] CAREER_TYPES = {LATEST_QUESTION, RECENTLY_UPDATED, MY_QUESTIONS, MY_ADVICE};

    /**
     * The request code that onActivityResult matches for the question form.
     */
    private final int POST_QUESTION_CODE = 98;

    RecyclerView mRecyclerView;
    TextView mEmptyView;
    LoadingView mLoadingView;
    RetryView mRetryView;
    NetworkConnectionView mConnectionView;
    SwipeRefreshLayout refreshLayout;
    TextView filterDescriptionTextView;
    TextView sortDescriptionTextView;

    /**
     * Set to null in onDestroy after its instances are released.
     */
    private CareerListContract.Presenter mPresenter;
    private AnswersListAdapter mAdapter;
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    /**
     * Also passed to the adapter as its category on every list result.
     */
    private String mSelectedType = LATEST_QUESTION;
    /**
     * Empty until showCareerPeriod fills it. While it is empty, showSortView opens nothing.
     */
    private List<ForumsPeriodDataModel> forumsPeriodDataModelList = new ArrayList<>();
    private View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once per fragment instance, like the answers list.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_career, container, false);
            mRecyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view);
            mEmptyView = (TextView) mView.findViewById(R.id.tv_questions_empty);
            mLoadingView = (LoadingView) mView.findViewById(R.id.loading);
            mRetryView = (RetryView) mView.findViewById(R.id.retry);
            mConnectionView = (NetworkConnectionView) mView.findViewById(R.id.network_error);
            refreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.refresh_layout);
            filterDescriptionTextView = (TextView) mView.findViewById(R.id.tv_filter_description);
            sortDescriptionTextView = (TextView) mView.findViewById(R.id.tv_sort_description);

            View.OnClickListener retryListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // retryLoadData takes no type here; the type reaches the presenter only
                    // through loadData.
                    mPresenter.retryLoadData();
                }
            };
            mRetryView.findViewById(R.id.btn_retry).setOnClickListener(retryListener);
            mConnectionView.findViewById(R.id.retry_text_view).setOnClickListener(retryListener);
            mView.findViewById(R.id.fabAskQuestion).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPostQuestionClicked();
                }
            });
            mView.findViewById(R.id.search_sort_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sort and filter clicks go to the presenter first rather than opening the
                    // dialogs directly.
                    mPresenter.openSortLayout();
                }
            });
            mView.findViewById(R.id.search_filter_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.openFilterLayout();
                }
            });

            // Must exist before getmCareerFilter is read just below.
            mPresenter = new CareerListPresenter(this);
            int primaryColor = getResources().getColor(R.color.colorPrimary);
            refreshLayout.setColorSchemeColors(primaryColor, primaryColor, primaryColor, primaryColor);
            refreshLayout.setOnRefreshListener(this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(linearLayoutManager);

            // Starts from the filter's own text, which is "All days" for a new CareerFilter.
            sortDescriptionTextView.setText(mPresenter.getmCareerFilter().getTimePeriodText());
            filterDescriptionTextView.setText(mSelectedType);
            // Asks for the period options, which arrive through showCareerPeriod.
            mPresenter.getCareerPeriod();

            mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                @Override
                public void onLoadMore() {
                    // No new page is asked for while one is still loading.
                    if (mAdapter != null && !mAdapter.isLoading()) {
                        // Loads the next page without a type; the type is passed only through
                        // loadData.
                        mPresenter.loadMoreData();
                    }
                }
            };
            mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);
            // Loads the first page of LATEST_QUESTION.
            mPresenter.loadData(mSelectedType);
        }
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        logFragmentView();
        // A question deleted from its detail screen sets this flag; the list is reloaded once.
        if (PrefUtil.getBoolean(getActivity(), AppConstant.KEY_IS_QUESTION_DELETED, false)) {
            reload();
            PrefUtil.putBoolean(getActivity(), AppConstant.KEY_IS_QUESTION_DELETED, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.destroyInstances();
        // Nulled after release, so nothing may call the presenter after onDestroy.
        mPresenter = null;
    }

    void onPostQuestionClicked() {
        Intent intent = new Intent(getActivity(), PostActivity.class);
        // The form's data carries only its title, passed in a Bundle under KEY_FRAGMENT_DATA.
        PostCareerQuestionFragment.FragmentData data =
                new PostCareerQuestionFragment.FragmentData(getString(R.string.fragment_post_career_question_title));
        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConstant.KEY_FRAGMENT_DATA, data);
        intent.putExtras(bundle);
        // Started from the fragment, so the result comes back to this fragment's onActivityResult.
        startActivityForResult(intent, POST_QUESTION_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A posted question shows up in the latest questions, so that list is loaded again.
        if (requestCode == POST_QUESTION_CODE && resultCode == Activity.RESULT_OK) {
            // Example: while "My Advice" is shown, a posted question switches the list and its
            // label to "Latest Questions".
            mSelectedType = LATEST_QUESTION;
            filterDescriptionTextView.setText(mSelectedType);
            reload();
        }
    }

    private void reload() {
        // Checked for null because reload can be called from onResume and onActivityResult.
        if (mEndlessRecyclerOnScrollListener != null) {
            mEndlessRecyclerOnScrollListener.reset();
        }
        // Loads the first page of the current type, after paging has been reset.
        mPresenter.loadData(mSelectedType);
    }

    @Override
    public void onRefresh() {
        // Paging starts over before the presenter refreshes.
        mEndlessRecyclerOnScrollListener.reset();
        mPresenter.refreshData();
    }

    @Override
    public void showCareersList(List<AnswerDataModel> list) {
        // Every list result stops the pull-to-refresh indicator.
        refreshLayout.setRefreshing(false);
        if (mAdapter == null) {
            // The first result builds the adapter with the current type as its category. Later
            // results update the category, clear the loading state and replace the data with a
            // copy.
            mAdapter = new AnswersListAdapter(getActivity(), new ArrayList<>(list), mSelectedType, this);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setCategory(mSelectedType);
            mAdapter.setLoading(false);
            mAdapter.replaceData(new ArrayList<>(list));
        }
    }

    @Override
    public void showContentLoading(boolean show) {
        if (mAdapter != null) {
            mAdapter.setLoading(show);
        }
    }

    @Override
    public void showServerErrorView(boolean show) {
        if (show) {
            mConnectionView.showWithTextAndImage(getString(R.string.server_error_message), R.drawable.ic_cloud);
        } else {
            mConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetworkErrorView(boolean show) {
        if (show) {
            mConnectionView.showWithTextAndImage(getString(R.string.network_connection_message), R.drawable.ic_wifi);
        } else {
            mConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetworkErrorSnackBar() {
        if (getView() != null) {
            refreshLayout.setRefreshing(false);
            Snackbar.make(getView(), "" + getString(R.string.error_network), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showRetryView(boolean show) {
        mRetryView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showEmptyView(boolean show) {
        mEmptyView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDetailsActivity(AnswerDataModel answerDataModel) {

    }

    /**
     * Period choice. The "All days" row added in showCareerPeriod is the default.
     */
    @Override
    public void showSortView() {
        if (forumsPeriodDataModelList.isEmpty()) {
            return;
        }
        // The filter object the presenter returns is changed in place, so the next load uses the
        // new period.
        final CareerFilter filter = mPresenter.getmCareerFilter();
        CharSequence[] periods = new CharSequence[forumsPeriodDataModelList.size()];
        for (int i = 0; i < periods.length; i++) {
            periods[i] = forumsPeriodDataModelList.get(i).getFilterDayText();
        }
        // The filter's int period is matched as a string against the period values. The default 0
        // becomes "0", which is the "All days" row at index 0. No match gives -1, so no row is
        // pre-checked.
        final int checkedIndex = getPeriodIndex(String.valueOf(filter.getTimePeriod()));
        new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(periods, checkedIndex, null)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // No item listener is set, so tapping a row only checks it. The choice is
                        // read when OK is pressed.
                        int selectedPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                        // Picking the same period again, or nothing, closes the dialog without
                        // reloading.
                        if (selectedPosition == checkedIndex || selectedPosition < 0) {
                            return;
                        }
                        ForumsPeriodDataModel period = forumsPeriodDataModelList.get(selectedPosition);
                        // The period value is a string; for example "30" becomes 30.
                        filter.setTimePeriod(Integer.valueOf(period.getFilterDayVal()));
                        filter.setTimePeriodText(period.getFilterDayText());
                        sortDescriptionTextView.setText(period.getFilterDayText());
                        reload();
                    }
                }).show();
    }

    /**
     * List type choice.
     */
    @Override
    public void showFilterView() {
        // -1 when mSelectedType is not in CAREER_TYPES, so no row is pre-checked.
        final int checkedIndex = Arrays.asList(CAREER_TYPES).indexOf(mSelectedType);
        new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(CAREER_TYPES, checkedIndex, null)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        int selectedPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                        if (selectedPosition == checkedIndex || selectedPosition < 0) {
                            return;
                        }
                        // The chosen position indexes back into CAREER_TYPES, the array the dialog
                        // was built from.
                        mSelectedType = CAREER_TYPES[selectedPosition];
                        filterDescriptionTextView.setText(mSelectedType);
                        reload();
                    }
                }).show();
    }

    /**
     * Returns the first row whose value equals the given string, or -1 if none does.
     */
    private int getPeriodIndex(String value) {
        for (int i = 0; i < forumsPeriodDataModelList.size(); i++) {
            if (forumsPeriodDataModelList.get(i).getFilterDayVal().equals(value)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void showCareerPeriod(List<ForumsPeriodDataModel> list) {
        forumsPeriodDataModelList.clear();
        forumsPeriodDataModelList.addAll(list);
        // "All days" (value 0) comes first and matches the filter's default period.
        ForumsPeriodDataModel allDays = new ForumsPeriodDataModel();
        allDays.setFilterDayText(CareerFilter.ALL_DAYS);
        allDays.setFilterDayVal("0");
        // Inserted at index 0, so every option from the server moves down one place. For example,
        // 3 options from the server become 4 rows.
        forumsPeriodDataModelList.add(0, allDays);
    }

    @Override
    public void onQuestionClick(AnswerDataModel model) {
        // The flag is cleared before opening, so after returning only a deletion made in that
        // detail screen triggers the reload in onResume.
        PrefUtil.putBoolean(getActivity(), AppConstant.KEY_IS_QUESTION_DELETED, false);
        AnswerDetailsFragment.FragmentData data =
                new AnswerDetailsFragment.FragmentData("Answer", model.getUniqueName(), TAG);
        Intent intent = new Intent(getContext(), ContentDetailActivity.class);
        intent.putExtra(AppConstant.KEY_FRAGMENT_DATA, data);
        startActivity(intent);
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void setPresenter(CareerListContract.Presenter presenter) {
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
    public void showAlert(String message) {
        if (message != null && message.length() > 0) {
            // Unlike the other list screens here, this uses the titled alert dialog.
            AlertDialogManager.showAlertDialogWithTitle(getActivity(), message);
        }
    }

    @Override
    public void logoutUser() {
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
    String getViewNameForLog() {
        return "Career List View";
    }

    /**
     * Period the career lists are limited to: 0 means all days.
     */
    public static class CareerFilter {
        /**
         * Text of the default period, used as the initial timePeriodText and as the label of the
         * row showCareerPeriod adds.
         */
        static final String ALL_DAYS = "All days";

        /**
         * 0 is the default and matches the "0" value of the "All days" row.
         */
        private int timePeriod = 0;
        private String timePeriodText = ALL_DAYS;

        public int getTimePeriod() {
            return timePeriod;
        }

        public void setTimePeriod(int timePeriod) {
            this.timePeriod = timePeriod;
        }

        public String getTimePeriodText() {
            return timePeriodText;
        }

        public void setTimePeriodText(String timePeriodText) {
            this.timePeriodText = timePeriodText;
        }
    }
}

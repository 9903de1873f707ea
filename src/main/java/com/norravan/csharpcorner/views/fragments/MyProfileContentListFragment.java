/*
 * Shows one content type's items as a paged, pull-to-refresh list that can be filtered by category
 * (a spinner) and by status (a single-choice dialog). The fragment is the view for a presenter.
 * onCreateView builds that presenter with the content type and the current category and status
 * ids. Scrolling to the end, refreshing, changing a filter, tapping an item or author, and
 * retrying all go to the presenter, mostly with those two ids. The presenter answers through the
 * contract methods, which show the list, loading and error states and categories, or navigate and
 * log out. The two ids are fields shared by all these paths, so a new value must be stored before
 * the presenter is called.
 */
package com.norravan.csharpcorner.views.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.activities.UserProfileActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.EndlessRecyclerOnScrollListener;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.adapters.ContentCategoryAdapter;
import com.norravan.csharpcorner.views.adapters.MyProfileContentListAdapter;
import com.norravan.csharpcorner.views.contracts.MyProfileContentListViewContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.custom.RetryView;
import com.norravan.csharpcorner.views.models.ContentCategory;
import com.norravan.csharpcorner.views.models.MyProfileContentListDataModel;
import com.norravan.csharpcorner.views.presenters.MyProfileContentListViewPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the contract view, the swipe-refresh listener and the adapter's item listener, so
 * callbacks from all three land in this class.
 */
public class MyProfileContentListFragment extends BaseFragment implements MyProfileContentListViewContract.View, SwipeRefreshLayout.OnRefreshListener, MyProfileContentListAdapter.ContentItemListener {

    public static final String TAG = MyProfileContentListFragment.class.getSimpleName();
    /**
     * Replaced in onCreateView with a name built from the content type, for example "My Content
     * List blogs"; getViewNameForLog returns whichever value is current.
     */
    private String LOG_NAME = "My Content List View";
    /**
     * Status labels for non-blog types, paired by index with items_other_id, so "Incomplete" at
     * index 4 sends status id "4".
     */
    private final CharSequence[] items_other = {"All", "Submitted", "In Review", "Approved", "Incomplete"};
    /**
     * Status labels for blogs, paired by index with items_blog_id, so "Did Not Qualify" at index 4
     * sends status id "3".
     */
    private final CharSequence[] items_blog = {"All", "Submitted", "In Review", "Approved", "Did Not Qualify"};
    /**
     * Status ids aligned by index with the label arrays; both start with "-1" for "All", which
     * matches the default mSelectedStatusId.
     */
    private final CharSequence[] items_blog_id = {"-1", "0", "1", "2", "3"}, items_other_id = {"-1", "0", "1", "2", "4"};
    private Unbinder mUnbinder;
    /**
     * Root view kept across onCreateView calls, so binding, presenter creation and the first load
     * happen once per fragment instance.
     */
    private View v;
    /**
     * Asks for the next page near the end of the list; it is reset on pull-to-refresh so that
     * paging can trigger again.
     */
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    /**
     * Spinner backing list; index 0 holds the local "All" entry with filter id 0, and fetched
     * categories are inserted after it.
     */
    private List<ContentCategory> mContentCategories;
    private String[] mValues;
    private MyProfileContentListAdapter mListAdapter;
    private MyProfileContentListViewContract.Presenter mPresenter;
    RecyclerView mRecyclerView;

    SwipeRefreshLayout refreshLayout;
    TextView emptyTextView;
    TextView filterTextView;
    NetworkConnectionView noConnectionView;
    LoadingView loadingView;
    RetryView retryView;
    Spinner categorySpinner;
    LinearLayout spinnerLinearLayout;
    private ContentCategoryAdapter categoryAdapter;


    /**
     * Either the blog arrays or the other arrays, chosen in onCreateView from the content type;
     * the filter dialog reads both at the same index.
     */
    private CharSequence[] items, item_id;
    /**
     * Current filters sent with every load; category "0" matches the "All" spinner entry and
     * status "-1" the "All" status.
     */
    private String mSelectedCategoryId = "0", mSelectedFilter, mSelectedStatusId = "-1", mContentTypeId;
    /**
     * Row that the status dialog opens with checked; it is updated each time OK is pressed.
     */
    private int mSelectedPosition = 0;
    private FragmentData fragmentData;

    /**
     * The caller sets a FragmentData argument under "FragmentData", which onCreateView and
     * onResume both read.
     */
    public static MyProfileContentListFragment getInstance() {

        return new MyProfileContentListFragment();
    }

    @Override
    String getViewNameForLog() {
        return LOG_NAME;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // Arguments are read on every call, but the setup below runs only while v is still null.
        if (getArguments() != null) {
            fragmentData = getArguments().getParcelable("FragmentData");
            mContentTypeId = fragmentData.getContentTypeId();
        }
        if (v == null) {
            v = inflater.inflate(R.layout.fragment_my_profile_content_list, container, false);
            mUnbinder = ButterKnife.bind(this, v);

            // Blogs get the blog status labels and a hidden category spinner; any other type,
            // compared case-insensitively, gets the other labels and a visible spinner.
            if (fragmentData.getContentType().equalsIgnoreCase("blogs")) {
                items = items_blog;
                item_id = items_blog_id;
                spinnerLinearLayout.setVisibility(View.GONE);
            } else {
                items = items_other;
                item_id = items_other_id;
                spinnerLinearLayout.setVisibility(View.VISIBLE);
            }
            mPresenter = new MyProfileContentListViewPresenter(this, fragmentData.getContentType(), mSelectedCategoryId, mSelectedStatusId);
            LOG_NAME = "My Content List " + fragmentData.getContentType();
            // The same primary colour fills all four colour slots, so the refresh indicator stays
            // one colour.
            int color = getResources().getColor(R.color.colorPrimary);
            refreshLayout.setColorSchemeColors(color, color, color, color);
            refreshLayout.setOnRefreshListener(this);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(manager);
            mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(manager) {
                @Override
                public void onLoadMore() {
                    // No request is made while the adapter shows its loading row, so repeated
                    // scroll events near the end do not start duplicate page loads.
                    if (!mListAdapter.isLoading()) {
                        mPresenter.loadMoreData(mSelectedCategoryId, mSelectedStatusId);
                    }
                }
            };
            mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);
            // "All" is added before the category request, so the spinner has an item at position 0
            // whatever that request returns.
            ContentCategory contentCategory = new ContentCategory(0, "All");
            mContentCategories = new ArrayList<>();
            mContentCategories.add(0, contentCategory);
            categoryAdapter = new ContentCategoryAdapter(getActivity(), mContentCategories);
            categorySpinner.setAdapter(categoryAdapter);
            // Categories and the first page are requested together; the list adapter is only
            // created when showContentList receives data.
            mPresenter.getContentCategories(mContentTypeId);
            mPresenter.loadData(mSelectedCategoryId, mSelectedStatusId);
        }
        return v;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up is handled by passing this fragment and true to fragmentCallbackListener, not by the
        // default handling.
        if (item.getItemId() == android.R.id.home) {
            fragmentCallbackListener.showFragment(this, true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        logFragmentView();
        if (fragmentData.getFragmentTitle() != null) {
            // Capitalises the first letter of the content type, for example "blogs" becomes
            // "Blogs"; the cast needs the host to be ContentDetailActivity.
            String fragment_title = fragmentData.getFragmentTitle().substring(0, 1).toUpperCase()
                    + fragmentData.getFragmentTitle().substring(1);
            ((ContentDetailActivity) getActivity()).getSupportActionBar().setTitle(fragment_title);
        }
        mPresenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding here rather than on view destruction matches the cached root view, which lives
        // as long as the fragment.
        mUnbinder.unbind();
        mPresenter.destroyInstances();
    }

    void onCategoryItemClicked(int position) {
        // The spinner position indexes mContentCategories directly, so position 0 gives filter id
        // 0 and reloads with the current status id.
        mSelectedCategoryId = String.valueOf(mContentCategories.get(position).getFilterId());
        mPresenter.loadData(mSelectedCategoryId, mSelectedStatusId);
    }

    /**
     * Bound to the top retry layout; like onNetworkViewRetryClicked, it repeats the load with the
     * current category and status ids.
     */
    public void retry() {
        mPresenter.retryLoadData(mSelectedCategoryId, mSelectedStatusId);
    }

    public void onFilterClicked() {
        showApiInitDialog();
    }

    public void onNetworkViewRetryClicked() {
        mPresenter.retryLoadData(mSelectedCategoryId, mSelectedStatusId);
    }

    @Override
    public void showEmptyView(boolean shouldShow) {
        if (shouldShow) {
            emptyTextView.setVisibility(View.VISIBLE);
        } else {
            emptyTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetworkView(boolean shouldShow) {
        if (shouldShow) {
            // Network and server errors share noConnectionView and differ only in text and icon,
            // so hiding either one hides whichever is shown.
            noConnectionView.showWithTextAndImage(getString(R.string.network_connection_message), R.drawable.ic_wifi);
        } else
            noConnectionView.setVisibility(View.GONE);
    }

    @Override
    public void showServerErrorView(boolean shouldShow) {
        if (shouldShow) {
            noConnectionView.showWithTextAndImage(getString(R.string.server_error_message), R.drawable.ic_cloud);
        } else
            noConnectionView.setVisibility(View.GONE);
    }

    @Override
    public void showNetworkErrorSnackBar() {
        if (getView() != null) {
            // Does nothing once the view is gone; otherwise it also stops the refresh indicator,
            // which showContentList would otherwise stop.
            refreshLayout.setRefreshing(false);
            Snackbar.make(getView(), getActivity().getString(R.string.error_network) + "", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showRetryView(boolean shouldShow) {
        if (shouldShow) {
            retryView.setVisibility(View.VISIBLE);
        } else {
            retryView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showContentList(List<MyProfileContentListDataModel> dataModels) {
        refreshLayout.setRefreshing(false);
        // The adapter is built from the first result and reused after that; it only ever receives
        // copies of the presenter's list.
        if (mListAdapter == null) {
            mListAdapter = new MyProfileContentListAdapter(new ArrayList<MyProfileContentListDataModel>(dataModels), this, requestBuilder);
            mRecyclerView.setAdapter(mListAdapter);
        }
        // The loading row is cleared before the new list replaces the old one in full.
        mListAdapter.setLoading(false);
        mListAdapter.replaceData(new ArrayList<MyProfileContentListDataModel>(dataModels));
    }

    @Override
    public void showContentLoading(boolean isLoading) {
        // Before the first result there is no adapter, so the loading state is not shown.
        if (mListAdapter != null) {
            mListAdapter.setLoading(isLoading);
        }
    }

    @Override
    public void showUserProfileActivity(String userUniqueName) {
        Intent intent = new Intent(getContext(), UserProfileActivity.class);
        intent.putExtra(UserProfileActivity.KEY_USER_UNIQUE_NAME, userUniqueName);
        startActivity(intent);
    }

    @Override
    public void showDetailsActivity(MyProfileContentListDataModel dataModel) {
        // Detail arguments carry the content id, its type id as text and this fragment's TAG; the
        // author name comes from the logged-in user, not from the list item.
        ContentDetailFragment.FragmentData data = new ContentDetailFragment.FragmentData(dataModel.getContentId(), String.valueOf(dataModel.getContentTypeId()), TAG);
        data.setAuthorName(LoginManager.getInstance().getUserData().getAuthorName());
        data.setTitle(dataModel.getTitle());
        data.setContentType(dataModel.getContentType());
        // Compared by class name: inside MainActivity a new ContentDetailActivity opens, and in
        // any other host the detail fragment is shown through fragmentCallbackListener.
        if (getActivity().getClass().getName().equals(MainActivity.class.getName())) {
            Intent intent = new Intent(getContext(), ContentDetailActivity.class);
            intent.putExtra("FragmentData", data);
            startActivity(intent);
        } else {
            Bundle fragmentBundle = new Bundle();
            fragmentBundle.putParcelable("FragmentData", data);
            BaseFragment fragment = ContentDetailFragment.getInstance();
            fragment.setArguments(fragmentBundle);
            fragmentCallbackListener.showFragment(fragment, false);
        }
    }

    @Override
    public void showContentCategories(List<ContentCategory> contentCategories) {
        // Inserting from index 1 keeps "All" first, so spinner positions line up with the list
        // indexes used in onCategoryItemClicked.
        mContentCategories.addAll(1, contentCategories);
        categoryAdapter.notifyDataSetChanged();
    }


    @Override
    public void setPresenter(MyProfileContentListViewContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showProgress() {
        if (loadingView != null)
            loadingView.showWithText("Loading..");
    }


    @Override
    public void hideProgress() {
        if (loadingView != null)
            loadingView.hide();
    }

    @Override
    public void showAlert(String message) {
        // A null or empty message shows no dialog.
        if (message != null && message.length() > 0) {
            AlertDialogManager.showAlertDialogWithTitle(getActivity(), message);
        }
    }

    @Override
    public void logoutUser() {
        // Local recent-activity data is deleted before logout; LoginActivity is then started and
        // finishAffinity closes this activity and those below it in the task with the same
        // affinity.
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
    public void onContentClick(MyProfileContentListDataModel dataModel) {
        mPresenter.openContentDetails(dataModel);
    }

    @Override
    public void onAuthorNameClick(String userUniqueName) {
        mPresenter.startProfileActivity(userUniqueName);
    }

    @Override
    public void onRefresh() {
        // The scroll listener is reset before refreshing so that paging can start again after the
        // new first page.
        mEndlessRecyclerOnScrollListener.reset();
        mPresenter.refreshData(mSelectedCategoryId, mSelectedStatusId);

    }

    private void showApiInitDialog() {

        // Items have no click listener, so the choice is read only when OK is pressed; cancelling
        // keeps the previous filter.
        new android.support.v7.app.AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(items, mSelectedPosition, null)
                .setCancelable(true)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        dialog.dismiss();
                        // The checked row picks both the label and the id at that index, for
                        // example index 2 gives "In Review" and status "1".
                        int selectedPosition = ((android.support.v7.app.AlertDialog) dialog).getListView().getCheckedItemPosition();
                        mSelectedPosition = selectedPosition;
                        mSelectedStatusId = item_id[selectedPosition].toString();
                        mSelectedFilter = items[selectedPosition].toString();

                        // Each of the five positions updates the label and reloads with the same
                        // arguments.
                        switch (selectedPosition) {
                            case 0:
                                filterTextView.setText(mSelectedFilter);
                                mPresenter.loadData(mSelectedCategoryId, mSelectedStatusId);
                                break;
                            case 1:
                                filterTextView.setText(mSelectedFilter);
                                mPresenter.loadData(mSelectedCategoryId, mSelectedStatusId);
                                break;
                            case 2:
                                filterTextView.setText(mSelectedFilter);
                                mPresenter.loadData(mSelectedCategoryId, mSelectedStatusId);
                                break;
                            case 3:
                                filterTextView.setText(mSelectedFilter);
                                mPresenter.loadData(mSelectedCategoryId, mSelectedStatusId);
                                break;
                            case 4:
                                filterTextView.setText(mSelectedFilter);
                                mPresenter.loadData(mSelectedCategoryId, mSelectedStatusId);
                                break;
                        }
                    }
                })
                .show();
    }

    /**
     * Arguments for this fragment, passed in a Bundle under "FragmentData"; the content type also
     * serves as the fragment title.
     */
    public static class FragmentData implements BaseFragmentData {
        String ContentType;
        String userUniqueName;
        String ContentTypeId;

        public FragmentData(String ContentType, String userUniqueName, String ContentTypeId) {
            this.ContentType = ContentType;
            this.userUniqueName = userUniqueName;
            this.ContentTypeId = ContentTypeId;
        }

        @Override
        public String getFragmentTitle() {
            return ContentType;
        }

        @Override
        public String getFragmentName() {
            return TAG;
        }

        public String getContentType() {
            return ContentType;
        }

        public String getUserUniqueName() {
            return userUniqueName;
        }

        public String getContentTypeId() {
            return ContentTypeId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the three strings in the order the Parcel constructor reads them back;
            // changing one order without the other swaps the fields.
            dest.writeString(ContentType);
            dest.writeString(this.userUniqueName);
            dest.writeString(this.ContentTypeId);
        }

        private FragmentData(Parcel in) {
            ContentType = in.readString();
            userUniqueName = in.readString();
            ContentTypeId = in.readString();
        }

        public static final Parcelable.Creator<FragmentData> CREATOR = new Parcelable.Creator<FragmentData>() {
            @Override
            public FragmentData createFromParcel(Parcel source) {
                return new FragmentData(source);
            }

            @Override
            public FragmentData[] newArray(int size) {
                return new FragmentData[size];
            }
        };
    }
}

/*
 * Lists one user's content of a single type, with pull-to-refresh and endless-scroll paging. The
 * content type and user name arrive as a Parcelable FragmentData argument, and onCreateView uses
 * them to build a UserProfileContentListViewPresenter and request the first page. The presenter
 * sets the list, loading, empty, network-error, server-error and retry states through the contract
 * methods. User actions are forwarded to it: refresh, scrolling to the end, item and author
 * clicks, and retry taps. Item clicks end in showDetailsActivity, which opens an answer, interview
 * or content detail screen depending on the item's type.
 */
package com.norravan.csharpcorner.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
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
import com.norravan.csharpcorner.views.adapters.UserProfileContentListAdapter;
import com.norravan.csharpcorner.views.contracts.UserProfileContentListViewContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.custom.RetryView;
import com.norravan.csharpcorner.views.models.UserProfileContentListDataModel;
import com.norravan.csharpcorner.views.presenters.UserProfileContentListViewPresenter;

import java.util.ArrayList;
import java.util.List;

public class UserProfileContentListFragment extends BaseFragment implements

        UserProfileContentListViewContract.View,SwipeRefreshLayout.OnRefreshListener,
        UserProfileContentListAdapter.ContentItemListener
{
    public static final String TAG = "UserProfileContentListFragment";
    private View rootView;
    private Unbinder mUnbinder;
    private UserProfileContentListViewContract.Presenter mPresenter;
    private UserProfileContentListAdapter mListAdapter;
    /**
     * Read in onCreateView and dereferenced there and in onResume. The fragment must therefore be
     * created with a FragmentData under the key "FragmentData".
     */
    private FragmentData fragmentData;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.empty_view)
    TextView emptyTextView;

    @BindView(R.id.content_list_connectivity_view)
    NetworkConnectionView noConnectionView;

    @BindView(R.id.loading_view)
    LoadingView loadingView;

    @BindView(R.id.retry_view)
    RetryView retryView;

    /**
     * Kept in a field so onRefresh can reset its paging state before reloading.
     */
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;

    @Override
    String getViewNameForLog() {
        return (LOG_NAME);
    }

    /**
     * Starts as a generic name and is replaced in onCreateView with one that includes the content
     * type. getViewNameForLog returns whichever value is current.
     */
    private String LOG_NAME ="User Content List View";

    /**
     * Unlike UserContributionFragment, returns a new fragment on every call; the caller supplies
     * the arguments.
     */
    public static UserProfileContentListFragment getInstance(){

        return new UserProfileContentListFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Needed for the fragment to receive onOptionsItemSelected, including the Up button.
        setHasOptionsMenu (true);

        if (getArguments() != null) {
            fragmentData = getArguments().getParcelable ("FragmentData");
        }

        // Inflation, presenter creation and the first loadData happen only once per instance. When
        // the view is requested again, the cached root view is returned and no new load starts.
        if (rootView == null) {
            rootView = inflater.inflate (R.layout.fragment_user_profile_content_list, container, false);
            mUnbinder = ButterKnife.bind (this, rootView);

            mPresenter = new UserProfileContentListViewPresenter(this,fragmentData.getContentType(),fragmentData.getUserUniqueName());

            // Each instance logs the name set for its own list. For example, type "Blogs" gives
            // "My Content List Blogs".
            LOG_NAME = "My Content List "+fragmentData.getContentType();
            int colorPrimary = getResources().getColor(R.color.colorPrimary);
            // The same colour is passed four times, so the refresh spinner shows a single colour
            // throughout.
            refreshLayout.setColorSchemeColors (colorPrimary, colorPrimary, colorPrimary, colorPrimary);
            refreshLayout.setOnRefreshListener(this);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            // Declares that adapter changes do not change the RecyclerView's own size, letting it
            // skip a full relayout when items change.
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(layoutManager);
            mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener (layoutManager) {

                @Override
                public void onLoadMore() {
                    // Load the next page unless a load is already running
                    if (!mListAdapter.isLoading()) {
                        mPresenter.loadMoreData();
                    }
                }
            };
            mPresenter.loadData();
            mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);

        }
        return rootView;

    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){

            case android.R.id.home:

                fragmentCallbackListener.showFragment(this, true);
                return true;


        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onResume () {
        super.onResume ();
        logFragmentView();

        // Capitalises the first letter of the title, so "blogs" becomes "Blogs". An empty title
        // makes substring(0, 1) throw. The title is set only when the host is a
        // ContentDetailActivity.
        if (fragmentData.getFragmentTitle()!=null && getActivity() instanceof ContentDetailActivity) {
            String title = fragmentData.getFragmentTitle().substring(0, 1).toUpperCase() + fragmentData.getFragmentTitle().substring(1);
            ((ContentDetailActivity) getActivity()).getSupportActionBar().setTitle(
                    title);
        }

        // The presenter's start runs on every resume, after the title has been set.
        mPresenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields, then lets the presenter release what it holds.
        mUnbinder.unbind();
        mPresenter.destroyInstances();
    }


    /**
     * Parcelable argument holding the content type and the profile owner's unique name. The
     * content type also serves as the screen title.
     */
    public static class FragmentData implements BaseFragmentData {

        String ContentType;
        String userUniqueName;

        public FragmentData(String contentType,String userUniqueName){
            this.ContentType = contentType;
            this.userUniqueName = userUniqueName;
        }

        @Override
        public String getFragmentTitle() {
            return ContentType;
        }

        public String getContentType() {
            return ContentType;
        }

        public String getUserUniqueName() {
            return userUniqueName;
        }

        @Override
        public int describeContents () {
            return 0;
        }

        @Override
        public void writeToParcel (Parcel parcel, int flags) {
            // The write order must match the Parcel constructor: content type first, then user
            // name.
            parcel.writeString (ContentType);
            parcel.writeString (userUniqueName);
        }

        /**
         * The platform uses this to rebuild FragmentData from a Parcel; Parcelable requires it as
         * a public static field named CREATOR.
         */
        public static final Creator<FragmentData> CREATOR = new Creator<FragmentData> () {

            @Override
            public FragmentData createFromParcel (Parcel parcel) {
                return new FragmentData (parcel);
            }

            @Override
            public FragmentData[] newArray (int size) {
                return new FragmentData[size];
            }
        };

        private FragmentData (Parcel in) {
            ContentType = in.readString ();
            userUniqueName = in.readString ();
        }

        @Override
        public String getFragmentName() {
            // Identifies the owning fragment by its TAG constant.
            return TAG;
        }
    }

    /**
     * Click handler for retry_top_layout. Both retry entry points ask the presenter to repeat the
     * load.
     */
    public void retry() {
        mPresenter.retryLoadData();
    }

    public void onNetworkViewRetryClicked() {
        mPresenter.retryLoadData();
    }

    @Override
    public void showEmptyView(boolean show) {
        if (show) {
            emptyTextView.setVisibility(View.VISIBLE);
        } else {
            emptyTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Network and server errors share noConnectionView and differ only in text and icon. Hiding
     * either one hides whichever message is showing.
     */
    @Override
    public void showNetworkView(boolean show) {
        if (show) {
            noConnectionView.showWithTextAndImage (getString (R.string.network_connection_message), R.drawable.ic_wifi);
        } else {
            noConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showServerErrorView(boolean show) {
        if (show) {
            noConnectionView.showWithTextAndImage (getString (R.string.server_error_message), R.drawable.ic_cloud);
        } else {
            noConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetworkErrorSnackBar() {

        // Skipped when the fragment has no view, since Snackbar.make needs a view to attach to.
        // The refresh spinner is stopped only when a view exists.
        if (getView() != null) {
            refreshLayout.setRefreshing (false);

            Snackbar.make(getView(),"" + getActivity().getString (R.string.error_network), Snackbar.LENGTH_SHORT).show();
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
    public void showContentList( final List < UserProfileContentListDataModel > modelList) {
        // Any pull-to-refresh spinner stops once data arrives.
        refreshLayout.setRefreshing(false);
        // The adapter is created on the first result and reused after that. Each call copies the
        // incoming list and replaces the adapter's data with the copy, so later changes to the
        // caller's list do not reach the adapter.
        if (mListAdapter == null) {
            mListAdapter = new UserProfileContentListAdapter (new ArrayList < UserProfileContentListDataModel > (modelList), this, requestBuilder);
            mRecyclerView.setAdapter(mListAdapter);
        }

        // Clears the loading state that onLoadMore checks, so the next page can be requested.
        mListAdapter.setLoading(false);
        mListAdapter.replaceData(new ArrayList < UserProfileContentListDataModel > (modelList));
    }

    @Override
    public void showContentLoading(boolean loading) {
        // Before the first list arrives there is no adapter, so the loading state is dropped.
        if (mListAdapter != null) {
            mListAdapter.setLoading(loading);
        }
    }

    @Override
    public void showUserProfileActivity(String userUniqueName) {
        Intent intent = new Intent(getContext(), UserProfileActivity.class);
        intent.putExtra(UserProfileActivity.KEY_USER_UNIQUE_NAME,userUniqueName);
        startActivity(intent);
    }

    @Override
    public void showDetailsActivity(UserProfileContentListDataModel model) {
        // MVP and MOM entries, in any letter case, open nothing.
        if (model.getContentType().equalsIgnoreCase("MVP") || model.getContentType().equalsIgnoreCase("MOM")) {
            return;
        }
        // Routes by content type id: 9 opens answer details, 8 opens interview details, and
        // anything else opens generic content details. For example, an item with id 9 clicked
        // inside MainActivity starts ContentDetailActivity with an
        // AnswerDetailsFragment.FragmentData titled "Answer".
        if(model.getContentTypeId()==9){
            AnswerDetailsFragment.FragmentData fragmentData = new AnswerDetailsFragment.FragmentData("Answer",model.getUniqueName(),UserProfileContentListFragment.TAG);
            // Exact class-name comparison: only MainActivity itself launches a new
            // ContentDetailActivity. Any other host, including a subclass, gets the detail
            // fragment through fragmentCallbackListener.
            if (getActivity().getClass().getName().equals(MainActivity.class.getName())) {
                Intent intent = new Intent(getContext(), ContentDetailActivity.class);
                intent.putExtra("FragmentData",fragmentData);
                startActivity(intent);
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable("FragmentData",fragmentData);
                BaseFragment baseFragment = AnswerDetailsFragment.getInstance();
                baseFragment.setArguments(bundle);
                fragmentCallbackListener.showFragment(baseFragment, false);
            }
        }
        else if(model.getContentTypeId()==8){
            // Interview details always open as a fragment in the current host, whatever the
            // activity.
            InterviewDetailFragment.FragmentData fragmentData = new InterviewDetailFragment.FragmentData("Interview Detail",model.getUniqueName(),false);

            {
                Bundle bundle = new Bundle();
                bundle.putParcelable("FragmentData",fragmentData);
                BaseFragment baseFragment = InterviewDetailFragment.newInstance();
                baseFragment.setArguments(bundle);
                fragmentCallbackListener.showFragment(baseFragment, false);
            }
        }
        else {
            // The numeric type id is passed as a string. The author name comes from the logged-in
            // user's data rather than from the item.
            ContentDetailFragment.FragmentData fragmentData = new ContentDetailFragment.FragmentData(model.getContentId(), String.valueOf(model.getContentTypeId()), UserProfileContentListFragment.TAG);
            fragmentData.setAuthorName(LoginManager.getInstance().getUserData().getAuthorName());
            fragmentData.setTitle(model.getTitle());
            fragmentData.setContentType(model.getContentType());

            if (getActivity().getClass().getName().equals(MainActivity.class.getName())) {
                Intent intent = new Intent(getContext(), ContentDetailActivity.class);
                intent.putExtra("FragmentData", fragmentData);
                startActivity(intent);
            } else {

                Bundle bundle = new Bundle();
                bundle.putParcelable("FragmentData",fragmentData);
                BaseFragment baseFragment = ContentDetailFragment.getInstance();
                baseFragment.setArguments(bundle);
                fragmentCallbackListener.showFragment(baseFragment, false);
            }
        }

    }


    @Override
    public void setPresenter(UserProfileContentListViewContract.Presenter presenter) {
        // Replaces the presenter created in onCreateView with the one supplied.
        mPresenter = presenter;
    }

    @Override
    public void showProgress() {
        // loadingView is null once the bindings are cleared, so progress calls after that do
        // nothing.
        if (loadingView != null) {
            loadingView.showWithText("Loading..");
        }
    }

    @Override
    public void hideProgress() {
        if (loadingView != null) {
            loadingView.hide();
        }
    }

    @Override
    public void showAlert(String message) {
        // Null or empty messages show no dialog.
        if (message != null && message.length() > 0) {
            AlertDialogManager.showAlertDialogWithTitle (getActivity (), message);
        }
    }

    /**
     * Same sign-out sequence as UserContributionFragment: clear recent activity, log out, open
     * LoginActivity, then finish every activity of this task's affinity.
     */
    @Override
    public void logoutUser() {
        RecentActivityLocalDataSource.
                getInstance(CSharpApplication.getInstance().getApplicationContext())
                .deleteAllRecentActivityData();
        LoginManager.getInstance().logoutUser(getActivity());
        startActivity(new Intent(getActivity(), LoginActivity.class));

        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }

    @Override
    public void onContentClick(UserProfileContentListDataModel model) {
        mPresenter.openContentDetails(model);
    }

    @Override
    public void onAuthorNameClick(String userUniqueName) {
        mPresenter.startProfileActivity(userUniqueName);
    }

    @Override
    public void onRefresh() {
        // Paging state is reset first, so endless scrolling starts again from the top of the
        // refreshed list.
        mEndlessRecyclerOnScrollListener.reset();
        mPresenter.refreshData ();
    }
}

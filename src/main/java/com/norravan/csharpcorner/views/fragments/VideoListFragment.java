/*
 * Shows a pull-to-refresh, endlessly scrolling list of content items of one content type, and
 * forwards user actions to a ContentListViewPresenter that calls back into the View methods here.
 * onCreateView reads the content type from the "FragmentData" argument, builds the presenter and
 * starts the first load. The presenter then drives the loading, empty, error, retry and list views
 * through ContentViewContract.View. Scrolling near the end asks for the next page, and a swipe
 * resets paging and refreshes. Item and author taps come back from the adapter and are routed by
 * the presenter to detail or profile screens.
 */
package com.norravan.csharpcorner.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.activities.UserProfileActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.ContentDataModel;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.EndlessRecyclerOnScrollListener;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.adapters.VideoListAdapter;
import com.norravan.csharpcorner.views.contracts.ContentViewContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.custom.RetryView;
import com.norravan.csharpcorner.views.presenters.ContentListViewPresenter;

import java.util.ArrayList;
import java.util.List;

public class VideoListFragment extends BaseFragment implements ContentViewContract.View,
        SwipeRefreshLayout.OnRefreshListener, VideoListAdapter.VideoItemListener {

    /**
     * Passed as the origin name into ContentDetailFragment.FragmentData and returned as the
     * fragment name by FragmentData.
     */
    public static final String TAG = "VideoListFragment";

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

    private Unbinder mUnbinder;


    /**
     * Cached root view, kept across view recreations so that onCreateView inflates, binds and
     * starts loading only the first time.
     */
    private View v;
    /**
     * Returned by getViewNameForLog; starts as a generic label and becomes "Content List " plus
     * the content type once onCreateView has built the presenter.
     */
    private String LOG_NAME = "Video List View";

    @Override
    String getViewNameForLog() {
        return LOG_NAME;
    }

    private ContentViewContract.Presenter mPresenter;
    private VideoListAdapter mListAdapter;
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    /**
     * Arguments read in onCreateView; the content type selects what the presenter loads and names
     * this view in logs.
     */
    private VideoListFragment.FragmentData fragmentData;

    public VideoListFragment() {
        //empty constructor
    }

    public static VideoListFragment getInstance() {

        return new VideoListFragment();
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        setHasOptionsMenu(true);

        // Read on every onCreateView call, but only the first call uses it, since later calls
        // reuse the cached view and presenter.
        if (getArguments() != null) {
            fragmentData = getArguments().getParcelable("FragmentData");
        }

        // Inflate, bind and start loading only once; later calls return the same view with its
        // list and adapter intact.
        if (v == null) {
            v = layoutInflater.inflate(R.layout.fragment_video_list, viewGroup, false);
            mUnbinder = ButterKnife.bind(this, v);

            // The presenter receives this view and the content type, and reports results through
            // the View methods below.
            mPresenter = new ContentListViewPresenter( this,fragmentData.getContentType());
            LOG_NAME = "Content List "+ fragmentData.getContentType();

            //setup refresh view
            int refreshColor = getResources().getColor(R.color.colorPrimary);
            // The same primary colour is given for every progress segment, so the spinner shows
            // one colour.
            refreshLayout.setColorSchemeColors(refreshColor, refreshColor, refreshColor, refreshColor);
            refreshLayout.setOnRefreshListener(this);


            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(linearLayoutManager);

            mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                @Override
                public void onLoadMore() {
                    // The adapter's loading flag is set through showContentLoading and cleared in
                    // showContentList, which stops a second page request while one is pending.
                    if (!mListAdapter.isLoading()) {
                        mPresenter.loadMoreData();
                    }
                }
            };

            // Initial load happens once per fragment instance; onResume also calls start each time
            // the fragment resumes.
            mPresenter.loadData();
            //setting scroll listener
            mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);
        }

        return v;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                fragmentCallbackListener.showFragment(this, true);
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        this.logFragmentView();

        // Runs on every resume, after the one-time loadData in onCreateView.
        mPresenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Bindings are cleared only when the fragment itself is destroyed, because the cached root
        // view and its bound fields are reused across view recreations.
        mUnbinder.unbind();
        mPresenter.destroyInstances();
    }

    /**
     * Both retry targets, the retry layout and the network view's text, ask the presenter to
     * repeat the load.
     */
    @OnClick(R.id.retry_top_layout)
    public void retry(){
        mPresenter.retryLoadData();
    }

    @OnClick(R.id.retry_text_view)
    public void onNetworkViewRetryClicked(){
        mPresenter.retryLoadData();
    }

    @Override
    public void showEmptyView(boolean showEmpty) {

        if (showEmpty) {
            emptyTextView.setVisibility(View.VISIBLE);
        } else {
            emptyTextView.setVisibility(View.GONE);
        }
    }

    /**
     * showNetworkView and showServerErrorView share noConnectionView: each show replaces its text
     * and icon, and hiding through either method hides it for both.
     */
    @Override
    public void showNetworkView(boolean show){
        if (show) {
            noConnectionView.showWithTextAndImage(getString(R.string.network_connection_message), R.drawable.ic_wifi);
        } else {
            noConnectionView.setVisibility(View.GONE);

        }
    }

    @Override
    public void showServerErrorView(boolean show) {
        if (show) {
            noConnectionView.showWithTextAndImage(getString(R.string.server_error_message), R.drawable.ic_cloud);
        } else {
            noConnectionView.setVisibility(View.GONE);

        }
    }

    @Override
    public void showNetworkErrorSnackBar() {
        // getView() is null when the fragment has no view, and then nothing happens; otherwise the
        // refresh spinner is stopped before the short snackbar.
        if (getView() != null) {
            refreshLayout.setRefreshing(false);
            Snackbar.make(getView(), getActivity().getString(R.string.error_network), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showRetryView(boolean show){
        if (show){
            retryView.setVisibility(View.VISIBLE);
        }else {
            retryView.setVisibility(View.GONE);

        }
    }


    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showContentList(List<ContentDataModel> serverContentsList) {

        refreshLayout.setRefreshing(false);
        // The adapter is created with the first result, so showContentLoading does nothing until
        // then; the list is copied so the adapter never holds the presenter's list.
        if (mListAdapter == null) {
            mListAdapter = new VideoListAdapter(new ArrayList<>(serverContentsList), this, requestBuilder);
            mRecyclerView.setAdapter(mListAdapter);
        }
        mListAdapter.setLoading(false);
        // Clears the load-more state, then hands the adapter a fresh copy of the full list that
        // was received.
        mListAdapter.replaceData(new ArrayList<>(serverContentsList));
    }

    @Override
    public void showContentLoading(boolean show) {
        // Ignored while no adapter exists, that is, before the first list has arrived.
        if (mListAdapter != null) {
            mListAdapter.setLoading(show);
        }
    }

    @Override
    public void showUserProfileActivity(String userUniqueName) {

        Intent intent = new Intent(getContext(), UserProfileActivity.class);
        intent.putExtra(UserProfileActivity.KEY_USER_UNIQUE_NAME, userUniqueName);
        startActivity(intent);

    }

    @Override
    public void showDetailsActivity(ContentDataModel contentData) {
        // Copies the item's id, type id, author, title, category image, update date and content
        // type into the detail arguments, with TAG as the origin.
        ContentDetailFragment.FragmentData fragmentData = new ContentDetailFragment.FragmentData(contentData.getContentId(), contentData.getContentTypeId(), TAG);
        fragmentData.setAuthorName(contentData.getAuthorName());
        fragmentData.setTitle(contentData.getTitle());
        fragmentData.setCategoryImageUrl(contentData.getCategoryImageUrl());
        fragmentData.setLastUpdatedDate(contentData.getLastUpdatedDate());
        fragmentData.setContentType(contentData.getContentType());
        // Exact class-name comparison: only a host whose class is MainActivity itself starts
        // ContentDetailActivity; any other host, including a MainActivity subclass, gets
        // ContentDetailFragment through the callback listener. Both routes use the "FragmentData"
        // key.
        if (getActivity().getClass().getName().equals(MainActivity.class.getName())) {
            Intent intent = new Intent(getContext(), ContentDetailActivity.class);
            intent.putExtra("FragmentData", fragmentData);
            startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("FragmentData", fragmentData);
            BaseFragment baseFragment = ContentDetailFragment.getInstance();
            baseFragment.setArguments(bundle);
            fragmentCallbackListener.showFragment(baseFragment, false);
        }
    }

    @Override
    public void setPresenter(ContentViewContract.Presenter presenter) {
        // Replaces the presenter built in onCreateView; later callbacks go to whichever presenter
        // was set last.
        this.mPresenter = presenter;
    }

    @Override
    public void showProgress() {
        // loadingView is null after unbind, so progress calls that arrive after onDestroy are
        // ignored.
        if (this.loadingView != null) {
            this.loadingView.showWithText("Loading..");
        }
    }

    @Override
    public void hideProgress() {
        if (this.loadingView != null) {
            this.loadingView.hide();
        }
    }

    @Override
    public void showAlert(String message) {
        // Null or empty messages show nothing.
        if (message != null && message.length() > 0) {
            AlertDialogManager.showAlertDialogWithTitle(getActivity(), message);
        }
    }

    @Override
    public void logoutUser() {
        // Local recent-activity data and the login state are cleared before LoginActivity starts;
        // finishAffinity then closes this task's activities so Back cannot return to signed-in
        // screens.
        RecentActivityLocalDataSource recentActivityLocalDataSource = RecentActivityLocalDataSource
                .getInstance(CSharpApplication.getInstance().getApplicationContext());
        recentActivityLocalDataSource.deleteAllRecentActivityData();
        LoginManager.getInstance().logoutUser(getActivity());
        startActivity(new Intent(getActivity(), LoginActivity.class));
        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }

    @Override
    public void onContentClick(ContentDataModel contentData) {
        mPresenter.openContentDetails(contentData);
    }

    @Override
    public void onAuthorNameClick(String authorUniqueName) {
        mPresenter.startProfileActivity(authorUniqueName);
    }

    @Override
    public void onRefresh() {
        // The scroll listener is reset before the refresh request, so paging restarts with the
        // refreshed data.
        mEndlessRecyclerOnScrollListener.reset();
        mPresenter.refreshData();
    }


    /**
     * Parcelable arguments carrying only the content type, passed under the "FragmentData"
     * argument key.
     */
    public static class FragmentData implements BaseFragment.BaseFragmentData {

        String ContentType;


        public FragmentData(String ContentType) {
            this.ContentType = ContentType;
        }



        @Override
        public String getFragmentName() {
            return  TAG;
        }

        @Override
        public String getFragmentTitle() {
            // The content type doubles as the fragment title.
            return ContentType;
        }


        public String getContentType() {
            return this.ContentType;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the single string that the Parcel constructor reads back; if fields are
            // added, both sides must keep the same order.
            dest.writeString(this.ContentType);

        }

        private FragmentData(Parcel in) {

            this.ContentType = in.readString();
        }

        /**
         * Used by Android to rebuild FragmentData when the arguments bundle is read with
         * getParcelable.
         */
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

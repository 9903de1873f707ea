/*
 * Shows the user's followers in a vertical list with pull-to-refresh, loading more pages as the
 * user scrolls to the end. Each time the view is created, onCreateView tears down the previous
 * presenter and scroll listener, makes new ones and starts loading, reusing the root view inflated
 * the first time. The presenter calls showData with the full current list, which replaces the
 * adapter's contents and clears its loading flag so the next page can be requested. Error, retry,
 * empty and progress views are switched on and off by the presenter through the View methods, and
 * tapping an author name opens that user's profile.
 */
package com.norravan.csharpcorner.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.activities.UserProfileActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.EndlessRecyclerOnScrollListener;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.adapters.FollowerListAdapter;
import com.norravan.csharpcorner.views.contracts.FollowerContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.custom.RetryView;
import com.norravan.csharpcorner.views.models.FollowerDataModel;
import com.norravan.csharpcorner.views.presenters.FollowersPresenter;

import java.util.ArrayList;
import java.util.List;

public class FollowersListFragment extends BaseFragment implements FollowerContract.View,
        SwipeRefreshLayout.OnRefreshListener, FollowerListAdapter.FollowerItemListener {

    public static final String TAG = "FollowersListFragment";
    /**
     * Name reported by getViewNameForLog when the view is logged on resume.
     */
    private static String FRAGMENT_TITLE = "Followers List";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.empty_view)
    TextView emptyTextView;
    @BindView(R.id.connectivity_view)
    NetworkConnectionView noConnectionView;
    @BindView(R.id.loading_view)
    LoadingView loadingView;
    /**
     * View fields are filled by FollowersListFragment_ViewBinding on bind and set back to null by
     * its unbind.
     */
    @BindView(R.id.retry_view)
    RetryView retryView;

    private Unbinder mUnbinder;
    private FollowerContract.Presenter mPresenter;
    private FollowerListAdapter mAdapter;
    private View view;
    /**
     * Kept in a field so the previous listener can be removed before a new one is added, otherwise
     * old listeners would keep asking for more pages.
     */
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;

    public static FollowersListFragment getInstance() {
        return new FollowersListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // Inflate and bind only once; everything below runs on each call, even with the cached
        // view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_followers, container, false);
            mUnbinder = ButterKnife.bind(this, view);
        }
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        // SCROLL with ENTER_ALWAYS makes the host toolbar scroll away with the list and come back
        // on any upward scroll.
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        toolbar.setLayoutParams(params);

        int color = getResources().getColor(R.color.colorPrimary);
        // SwipeRefreshLayout cycles through the colours given; passing the primary colour four
        // times keeps the spinner one colour.
        refreshLayout.setColorSchemeColors(color, color,
                color, color);
        refreshLayout.setOnRefreshListener(this);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);

        // Any earlier presenter is destroyed before a new one is made, so only one presenter
        // answers this view.
        if (mPresenter != null) {
            mPresenter.destroyInstances();
        }
        mPresenter = new FollowersPresenter(this);
        if (mEndlessRecyclerOnScrollListener != null) {
            mRecyclerView.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
        }
        mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore() {
                // Skips the request while the adapter says a page is still loading, so one scroll
                // cannot trigger overlapping page loads.
                if (!mAdapter.isLoading()) {
                    mPresenter.loadMoreData();
                }

            }
        };
        // Loading starts before the scroll listener is attached.
        mPresenter.loadData();

        mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                fragmentCallbackListener.showFragment(this,
                        true);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        logFragmentView();
        // start runs on every resume, after the view has been logged.
        mPresenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        mPresenter.destroyInstances();
    }

    /**
     * Both the retry bar and the network error view call the same presenter retry.
     */
    @OnClick(R.id.retry_top_layout)
    public void retry() {
        mPresenter.retry();
    }

    @OnClick(R.id.retry_text_view)
    public void onNetworkViewRetryClicked() {
        mPresenter.retry();
    }

    @Override
    public void showData(List<FollowerDataModel> followDatalist) {
        // Clears the pull-to-refresh spinner whenever data arrives.
        refreshLayout.setRefreshing(false);
        if (mAdapter == null) {
            // The adapter is created once, with its own copy of the list.
            mAdapter = new FollowerListAdapter(new ArrayList<>(followDatalist), FollowersListFragment.this, true);
            mRecyclerView.setAdapter(mAdapter);
        }
        // Clearing the loading flag lets onLoadMore ask for the next page again; the list passed
        // in replaces the whole contents, so it must hold every item loaded so far.
        mAdapter.setLoading(false);
        mAdapter.replaceData(new ArrayList<>(followDatalist));

    }

    @Override
    public void showUserProfileActivity(String uniqueName) {

    }

    @Override
    public void showNetworkErrorSnackBar() {
        if (getView() != null) {
            Snackbar.make(getView(), "" + getActivity().getString(R.string.error_network), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showServerErrorView(boolean enable) {
        if (enable) {
            noConnectionView.showWithTextAndImage(getString(R.string.server_error_message), R.drawable.ic_cloud);
        } else {
            noConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetworkErrorView(boolean enable) {
        if (enable) {
            noConnectionView.showWithTextAndImage(getString(R.string.network_connection_message), R.drawable.ic_wifi);
        } else {
            noConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRetryView(boolean enable) {
        if (enable) {
            retryView.setVisibility(View.VISIBLE);
        } else {
            retryView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmptyView(boolean enable) {
        if (enable) {
            emptyTextView.setVisibility(View.VISIBLE);
        } else {
            emptyTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContentLoading(boolean enable) {

    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void setPresenter(FollowerContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showProgress() {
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
        // Null or empty messages are ignored, so no blank dialog is shown.
        if (message != null && (message.length() > 0)) {
            AlertDialogManager.showAlertDialogWithTitle(getActivity(), message);
        }
    }

    @Override
    public void logoutUser() {
        // Logout clears the local recent-activity store, signs the user out, opens the login
        // screen and finishes every activity in this task so Back cannot return here.
        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext())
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
    public void onRefresh() {
        // The spinner is dismissed at once; further progress is left to the presenter's own views.
        refreshLayout.setRefreshing(false);
        mPresenter.refreshData();
    }

    @Override
    String getViewNameForLog() {
        return FRAGMENT_TITLE;
    }

    @Override
    public void onAuthorNameClick(String uniqueName) {
        // Opens the profile of the tapped follower, passing its unique name under
        // UserProfileActivity.KEY_USER_UNIQUE_NAME.
        Intent intent = new Intent(getContext(), UserProfileActivity.class);
        intent.putExtra(UserProfileActivity.KEY_USER_UNIQUE_NAME, uniqueName);
        startActivity(intent);
    }

    @Override
    public void onUnFollowClick(FollowerDataModel followerData,int itemPosition) {

    }

    /**
     * Parcelable carrier for the screen title and TAG.
     */
    public static class FragmentData implements BaseFragmentData {

        String title;

        public FragmentData(String title) {
            this.title = title;
        }

        @Override
        public String getFragmentTitle() {
            return title;
        }

        @Override
        public String getFragmentName() {
            return TAG;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes only the title; the Parcel constructor below must read the fields in the same
         * order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
        }

        private FragmentData(Parcel in) {
            this.title = in.readString();
        }

        /**
         * Parcelable requires this public static field named CREATOR to rebuild instances from a
         * Parcel.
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

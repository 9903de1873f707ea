/*
 * Lists the friend requests the user has sent. The view is built once per fragment instance, and
 * on that first build the fragment creates its presenter and asks for the first page. The
 * presenter calls back through the show and hide methods. Adapter clicks, pull-to-refresh,
 * scrolling to the end of the list and the retry buttons go back to the presenter. The list
 * adapter is made on the first showData call, and until then paging and loading-footer requests
 * are ignored.
 */
package com.norravan.csharpcorner.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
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

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.activities.UserProfileActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.EndlessRecyclerOnScrollListener;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.adapters.FriendSendRequestListAdapter;
import com.norravan.csharpcorner.views.contracts.FriendsSendRequestContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.custom.RetryView;
import com.norravan.csharpcorner.views.models.FriendsDataModel;
import com.norravan.csharpcorner.views.presenters.FriendSendRequestPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the friend requests the user has sent, with pull-to-refresh, endless paging and a cancel
 * action per request. All data loading goes through the presenter.
 */
public class InvitationsFragment extends BaseFragment implements FriendsSendRequestContract.View, SwipeRefreshLayout.OnRefreshListener, FriendSendRequestListAdapter.FriendSendRequestItemListener {

    /**
     * Also returned as the log view name and by FragmentData as the fragment name.
     */
    public static final String TAG = "InvitationsFragment";

    /**
     * Type sent with a cancel; the request is withdrawn the way a received one is rejected.
     */
    private static final String TYPE_CANCEL_REQUEST = "2";

    /**
     * Bound once in onCreateView. Most show methods use them without null checks, so presenter
     * callbacks rely on onCreateView having run first.
     */
    RecyclerView mRecyclerView;
    SwipeRefreshLayout refreshLayout;
    TextView emptyTextView;
    NetworkConnectionView noConnectionView;
    LoadingView loadingView;
    RetryView retryView;

    /**
     * Reset on pull-to-refresh so that end-of-list paging counts from the first page again.
     */
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    private FriendsSendRequestContract.Presenter mPresenter;

    /**
     * Stays null until the first showData call.
     */
    private FriendSendRequestListAdapter mListAdapter;
    /**
     * Cached root view, so later onCreateView calls return the same hierarchy with its state.
     */
    private View v;

    public InvitationsFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments; the screen title travels separately in FragmentData.
     */
    public static InvitationsFragment getInstance() {
        return new InvitationsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Enables onOptionsItemSelected, which handles the home button.
        setHasOptionsMenu(true);

        // The view is inflated only once per fragment instance; later calls return it as it is.
        if (v == null) {
            v = inflater.inflate(R.layout.fragment_invitations, container, false);
            mRecyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
            refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipeRefreshLayout);
            emptyTextView = (TextView) v.findViewById(R.id.empty_view);
            noConnectionView = (NetworkConnectionView) v.findViewById(R.id.connectivity_view);
            loadingView = (LoadingView) v.findViewById(R.id.loading_view);
            retryView = (RetryView) v.findViewById(R.id.retry_view);

            // Both retry controls lead to the presenter's retryLoadData.
            retryView.findViewById(R.id.retry_top_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    retry();
                }
            });
            noConnectionView.findViewById(R.id.retry_text_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onNetworkViewRetryClicked();
                }
            });

            // The host's toolbar scrolls off with the list and comes back on any downward scroll.
            Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
            // The cast throws unless the host activity's toolbar sits in an AppBarLayout.
            AppBarLayout.LayoutParams params =
                    (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
            toolbar.setLayoutParams(params);

            // Must exist before loadData below and before any onLoadMore or onResume call reaches
            // it.
            mPresenter = new FriendSendRequestPresenter(this);
            int color = getResources().getColor(R.color.colorPrimary);
            // The same colour is given four times, so the refresh spinner shows a single colour.
            refreshLayout.setColorSchemeColors(color, color, color, color);
            refreshLayout.setOnRefreshListener(this);

            final LinearLayoutManager linearLayoutManager =
                    new LinearLayoutManager(getActivity());
            // Fixed size lets RecyclerView skip relayout of the list itself when item content
            // changes.
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(linearLayoutManager);

            mEndlessRecyclerOnScrollListener =
                    new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                        @Override
                        public void onLoadMore() {
                            // Skipped while a page is already loading.
                            if (mListAdapter != null && !mListAdapter.isLoading()) {
                                mPresenter.loadMoreData();
                            }
                        }
                    };

            // Runs only on the first view build; onResume calls start on each resume as well.
            mPresenter.loadData();

            mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);
        }

        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home button is passed to the host's callback listener and consumed here.
                fragmentCallbackListener.showFragment(this, true);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including the first one after onCreateView.
        logFragmentView();
        mPresenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is created once per fragment instance, so it is released with the instance
        // rather than with its view.
        mPresenter.destroyInstances();
    }

    /**
     * Same presenter call as onNetworkViewRetryClicked; one is wired to the retry view, the other
     * to the connectivity view.
     */
    public void retry() {
        mPresenter.retryLoadData();
    }

    public void onNetworkViewRetryClicked() {
        mPresenter.retryLoadData();
    }

    @Override
    public void showData(List<FriendsDataModel> friendList, int action) {
        // Stops the pull-to-refresh spinner for any delivered result.
        refreshLayout.setRefreshing(false);

        // The first call builds and attaches the adapter; every call, including that first one,
        // then replaces its items with a new copy of the list.
        if (mListAdapter == null) {
            // Each call hands the adapter a copy, so the presenter's list is never shared.
            mListAdapter = new FriendSendRequestListAdapter(new ArrayList<FriendsDataModel>(friendList), this);
            mRecyclerView.setAdapter(mListAdapter);
        }
        // Clears the loading footer, for example after a loadMoreData page arrives.
        mListAdapter.setLoading(false);
        mListAdapter.replaceData(new ArrayList<FriendsDataModel>(friendList));
    }

    @Override
    public void showContentLoading(boolean isVisible) {
        // Calls before the first showData are dropped.
        if (mListAdapter != null)
            mListAdapter.setLoading(isVisible);
    }

    @Override
    public void showNetworkErrorSnackBar() {
        // getView is null while the fragment has no attached view; the snackbar needs a view to
        // attach to.
        if (getView() != null) {
            refreshLayout.setRefreshing(false);
            Snackbar.make(getView(), "" + getActivity().getString(R.string.error_network), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showServerErrorView(boolean isVisible) {
        // Server and network errors share one view with different text and icon, so hiding either
        // hides whichever message is showing.
        if (isVisible)
            noConnectionView.showWithTextAndImage(getString(R.string.server_error_message), R.drawable.ic_cloud);
        else
            noConnectionView.setVisibility(View.GONE);
    }

    @Override
    public void showNetworkErrorView(boolean isVisible) {
        if (isVisible) {
            // Stops the refresh spinner so it does not keep turning behind the error.
            refreshLayout.setRefreshing(false);
            noConnectionView.showWithTextAndImage(getString(R.string.network_connection_message), R.drawable.ic_wifi);
        } else
            noConnectionView.setVisibility(View.GONE);
    }

    @Override
    public void showRetryView(boolean isVisible) {
        if (isVisible) {
            refreshLayout.setRefreshing(false);
            retryView.setVisibility(View.VISIBLE);
        } else
            retryView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView(boolean isVisible) {
        if (isVisible)
            emptyTextView.setVisibility(View.VISIBLE);
        else
            emptyTextView.setVisibility(View.GONE);
    }

    @Override
    public void showUserProfileActivity(String authorUniqueName) {
        // The unique name is handed to UserProfileActivity under its own extra key.
        Intent intent = new Intent(getContext(), UserProfileActivity.class);
        intent.putExtra(UserProfileActivity.KEY_USER_UNIQUE_NAME, authorUniqueName);
        startActivity(intent);
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is added to an activity.
        return isAdded();
    }

    @Override
    public void setPresenter(FriendsSendRequestContract.Presenter presenter) {
        // A presenter set before the first onCreateView is replaced there, since onCreateView
        // creates its own.
        mPresenter = presenter;
    }

    @Override
    public void showProgress() {
        // Guarded because it can be called before the view exists.
        if (loadingView != null)
            loadingView.showWithText("Loading..");
    }

    @Override
    public void showEmptyProgress() {
        if (loadingView != null)
            loadingView.show();
    }

    @Override
    public void hideProgress() {
        if (loadingView != null)
            loadingView.hide();
    }

    @Override
    public void showAlert(String message) {
        // Null or empty messages show no dialog.
        if (message != null && message.length() > 0)
            AlertDialogManager.showAlertDialogWithTitle(getActivity(), message);
    }

    @Override
    public void logoutUser() {
        // delete all recent activities data from local data store
        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext()).deleteAllRecentActivityData();

        // After logout, LoginActivity is started and finishAffinity closes this activity and the
        // ones below it in the task, so Back cannot return here.
        LoginManager.getInstance().logoutUser(getActivity());
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    public boolean isNetworkConnected() {
        // Delegates to BaseFragment.
        return super.isNetworkConnected();
    }

    @Override
    public void onAuthorNameClick(String authorUniqueName) {
        // Routed through the presenter rather than starting the profile activity directly.
        mPresenter.startProfileActivity(authorUniqueName);
    }

    @Override
    public void onRejectClick(FriendsDataModel item, int position) {
        // The numeric request id is sent as a string, together with the row's adapter position.
        mPresenter.cancelFriendRequest(String.valueOf(item.getId()), TYPE_CANCEL_REQUEST, position);
    }

    @Override
    public void onRefresh() {
        // Paging starts again from the first page.
        mEndlessRecyclerOnScrollListener.reset();
        mPresenter.refreshData();
    }

    @Override
    String getViewNameForLog() {
        return TAG;
    }

    /**
     * Only the title is parcelled. The fragment name is always TAG.
     */
    public static class FragmentData implements BaseFragmentData {
        /**
         * The only state, and the only value written to the parcel.
         */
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
            // Always TAG, whatever the title.
            return TAG;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes only the title; the private Parcel constructor reads it back in the same
            // order.
            dest.writeString(title);
        }

        private FragmentData(Parcel in) {
            title = in.readString();
        }

        /**
         * The creator the Parcelable contract requires for rebuilding instances from a parcel.
         */
        public static final Parcelable.Creator<FragmentData> CREATOR =
                new Parcelable.Creator<FragmentData>() {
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

/*
 * Shows the signed-in user's notifications in a swipe-to-refresh list and routes taps to profiles,
 * comment threads or content detail. It is the view half of a presenter pair. The fragment asks
 * NotificationPresenter to fetch or refresh. The presenter answers through the contract callbacks
 * (showNotification, showEmptyView, the error views, progress) to update the screen. On every
 * resume, LoginManager's state decides whether the login prompt or the list is shown, and the
 * saved user name and isLoaded flag decide whether a full fetch is needed. Tapping login starts
 * LoginActivity for a result, and a successful result triggers a fetch.
 */
package com.norravan.csharpcorner.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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
import com.norravan.csharpcorner.activities.UserProfileActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.PrefUtil;
import com.norravan.csharpcorner.views.adapters.NotificationsListAdapter;
import com.norravan.csharpcorner.views.contracts.NotificationContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.LoginView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.models.NotificationDataModel;
import com.norravan.csharpcorner.views.presenters.NotificationPresenter;

import java.util.List;

/**
 * Besides the contract view, it listens for adapter item taps and pull-to-refresh gestures.
 */
public class NotificationFragment extends BaseFragment implements NotificationContract.View,
        NotificationsListAdapter.NotificationItemClickListener,
        SwipeRefreshLayout.OnRefreshListener {


    /**
     * Passed as the source tag when opening content detail from a notification.
     */
    public static String TAG = "NotificationFragment";

    /**
     * Views
     */

    @BindView(R.id.login_text_button)
    TextView mLoginButton;

    @BindView(R.id.loginView)
    LoginView mLoginView;

    @BindView(R.id.notifications_loading_view)
    LoadingView mLoadingView;

    @BindView(R.id.empty_view)
    TextView mEmptyView;

    @BindView(R.id.notification_mark_as_read_text_view)
    TextView mMarkAllAsReadTextView;

    @BindView(R.id.notification_connectivity_view)
    NetworkConnectionView noConnectionView;

    @BindView(R.id.notification_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Presenter and Adapter
     */

    private NotificationContract.Presenter mPresenter;
    private NotificationsListAdapter mAdapter;

    /**
     * Unbinder
     */
    private Unbinder unbinder;

    /**
     * Unique name of the user whose notifications were loaded; onResume compares it with the
     * current user to detect an account switch.
     */
    private String savedUserUniqueName;
    /**
     * Set by showNotification, showServerErrorView(true) and showEmptyView(true); while it stays
     * false, onResume asks for a full fetch.
     */
    private boolean isLoaded = false;

    /**
     * Root view of this fragment, inflated only once.
     */
    private View mView;

    @Override
    String getViewNameForLog() {
        return "Notifications List View";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree is inflated, bound and wired only on the first call; later calls return
        // the same view without creating a new presenter.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_notification, container, false);
            ButterKnife.bind(this, mView);

            // A logged-out user sees the login prompt and no user name is saved, so
            // savedUserUniqueName stays null until login.
            if (!LoginManager.getInstance().isLoggedIn()) {
                mLoginView.showWithText(getString(R.string.notification_login_message));
            } else {
                savedUserUniqueName = LoginManager.getInstance().getUserData().getUserUniqueName();
                mLoginView.hide();
            }

            // The same colour is passed four times so every frame of the refresh spinner uses the
            // primary colour.
            int color = getResources().getColor(R.color.colorPrimary);
            refreshLayout.setColorSchemeColors(color, color, color, color);
            refreshLayout.setOnRefreshListener(this);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(layoutManager);

            // The presenter is built with this fragment as its view; setPresenter can replace it
            // later.
            mPresenter = new NotificationPresenter(this);
        }
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged out: show the prompt, hide mark-all and the empty text, and disable swipe so no
        // refresh can start without a user.
        if (!LoginManager.getInstance().isLoggedIn()) {
            mLoginView.showWithText(getString(R.string.notification_login_message));
            mMarkAllAsReadTextView.setVisibility(View.GONE);
            showEmptyView(false);
            refreshLayout.setEnabled(false);
        } else {
            refreshLayout.setEnabled(true);
            if (mLoadingView != null) mLoginView.hide();
            // Full fetch only until one of the load-finishing callbacks has set isLoaded.
            if (!isLoaded)
                mPresenter.getNotifications();
            // Detects a different account. For example, saved "userA" and current "userB": the
            // list is cleared, refetched, and "userB" is saved. A null or empty saved name skips
            // this check.
            if (savedUserUniqueName != null && !savedUserUniqueName.isEmpty() && !savedUserUniqueName.equals(LoginManager.getInstance().getUserData().getUserUniqueName())) {
                if (mAdapter != null) mAdapter.clearNotificationsList();
                mPresenter.getNotifications();
                savedUserUniqueName = LoginManager.getInstance().getUserData().getUserUniqueName();
            }
            // Runs on every logged-in resume, after any full fetch requested above.
            mPresenter.refreshNotifications();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Only a successful login that LoginManager confirms records the user and starts the
            // first fetch.
            case AppConstant.LOGIN_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK && LoginManager.getInstance().isLoggedIn()) {
                    savedUserUniqueName = LoginManager.getInstance().getUserData().getUserUniqueName();
                    mPresenter.getNotifications();
                }

            // The login case has no break, so it also reaches this branch and super handles every
            // result.
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean isActive() {
        // Lets the presenter check that the fragment is still attached before it touches views.
        return isAdded();
    }

    @Override
    public void showUserProfileActivity(String userUniqueName) {
        Intent intent = new Intent(getContext(), UserProfileActivity.class);
        intent.putExtra(UserProfileActivity.KEY_USER_UNIQUE_NAME, userUniqueName);
        startActivity(intent);
    }

    @OnClick(R.id.login_text_button)
    void onLoginClicked() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivityForResult(intent, AppConstant.LOGIN_REQUEST_CODE);
    }

    @OnClick(R.id.retry_text_view)
    void onRetryClicked() {
        mPresenter.getNotifications();
    }

    @Override
    public void showNetworkErrorSnackBar() {
        // Stops the pull-to-refresh spinner; the snackbar needs a view to attach to, so nothing is
        // shown once the view is gone.
        refreshLayout.setRefreshing(false);
        if (getView() != null)
            Snackbar.make(getView(), getActivity().getString(R.string.error_network),
                    Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showNotification(List<NotificationDataModel> notificationDataModels) {
        // Marks data as loaded so onResume stops issuing full fetches.
        isLoaded = true;
        refreshLayout.setRefreshing(false);
        // Only the first call builds the adapter from the given list; later calls re-attach the
        // existing adapter.
        if (mAdapter == null)
            mAdapter = new NotificationsListAdapter(getActivity(), notificationDataModels, this);
        mRecyclerView.setAdapter(mAdapter);
    }


    /**
     * Shows or hides the no connectivity view.
     *
     * @param showing if true the no connectivity view is shown, otherwise it is hidden.
     */
    @Override
    public void showNetworkErrorView(boolean showing) {
        // Each result callback stops the refresh spinner, whether the view is shown or hidden.
        refreshLayout.setRefreshing(false);
        if (showing) {
            mMarkAllAsReadTextView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            noConnectionView.showWithTextAndImage(getString(R.string.network_connection_message), R.drawable.ic_wifi);
        } else {
            // Hiding restores the list but leaves the mark-all view as it was.
            mRecyclerView.setVisibility(View.VISIBLE);
            noConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showServerErrorView(boolean showing) {
        refreshLayout.setRefreshing(false);
        if (showing) {
            // Unlike the network error, a server error counts as loaded, so onResume will not
            // start another full fetch.
            isLoaded = true;
            mMarkAllAsReadTextView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            noConnectionView.showWithTextAndImage(getString(R.string.server_error_message), R.drawable.ic_cloud);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            noConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmptyView(boolean isShow) {
        refreshLayout.setRefreshing(false);
        if (isShow) {
            // An empty result also counts as loaded.
            isLoaded = true;
            mEmptyView.setVisibility(View.VISIBLE);
            mMarkAllAsReadTextView.setVisibility(View.GONE);
        }
        else mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void showAlert(String msg) {

    }


    @Override
    public void setPresenter(NotificationContract.Presenter presenter) {
        mPresenter = presenter;
    }


    @Override
    public void showProgress() {
        mLoadingView.show();
    }

    @Override
    public void hideProgress() {
        mLoadingView.hide();
    }

    @Override
    public void logoutUser() {
        // Clears locally stored recent activity, logs out, opens login, and finishAffinity closes
        // this activity and those below it in the task.
        RecentActivityLocalDataSource recentActivityLocalDataSource = RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext());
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
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCommenterImageClicked(String userUniqueName) {
        // The presenter decides, then calls back showUserProfileActivity.
        mPresenter.startProfileActivity(userUniqueName);
    }

    @Override
    public void onNotificationClicked(NotificationDataModel notificationModel) {
        // The type id is compared as text. Type 1 opens the comment thread, type 2 opens content
        // detail, and any other type does nothing.
        if (String.valueOf(notificationModel.getNotificationTypeId()).contentEquals("1")) {
            //For Comment Click
            if (notificationModel.getContentID() == null || notificationModel.getAuthorId() == null)
                return;
            // Requires both content id and author id, checked above.
            ContentCommentsListFragment.FragmentData data =
                    new ContentCommentsListFragment.FragmentData(notificationModel.getContentID(),
                            notificationModel.getContentType(), notificationModel.getAuthorId());
            data.setTitle(notificationModel.getContentTitle());
            data.setCategoryImageUrl(notificationModel.getCategoryImageURL());
            data.setCommentCount(String.valueOf(notificationModel.getTotalCommentCount()));
            // The comment count is also saved in preferences under KEY_COMMENT_COUNT for the
            // opened screen to read.
            PrefUtil.putInt(getActivity(), AppConstant.KEY_COMMENT_COUNT, notificationModel.getTotalCommentCount());
            Intent intent = new Intent(getContext(), ContentDetailActivity.class);
            intent.putExtra("FragmentData", data);
            startActivity(intent);
        } else if (String.valueOf(notificationModel.getNotificationTypeId()).contentEquals("2")) {
            //Opens the content detail
            if (notificationModel.getContentID() != null && notificationModel.getContentTypeId() != 0) {
                ContentDetailFragment.FragmentData fragmentData =
                        new ContentDetailFragment.FragmentData(
                                notificationModel.getContentID(),
                                String.valueOf(notificationModel.getContentTypeId()),
                                TAG);
                fragmentData.setAuthorName(notificationModel.getAuthorName());
                fragmentData.setTitle(notificationModel.getContentTitle());
                fragmentData.setCategoryImageUrl(notificationModel.getCategoryImageURL());
                // The notification carries no date, so it is set to blank.
                fragmentData.setLastUpdatedDate("");
                fragmentData.setContentType(notificationModel.getContentType());
                Intent intent = new Intent(getContext(), ContentDetailActivity.class);
                intent.putExtra("FragmentData", fragmentData);
                startActivity(intent);
            }

        }

    }

    @Override
    public void onRefresh() {
        // A swipe gesture asks only for a refresh; the show callbacks stop the spinner.
        mPresenter.refreshNotifications();
    }

    /**
     * Puts the screen into the logged-out state shown in onResume, except that swipe-to-refresh is
     * left enabled.
     */
    public void logoutUpdate() {
        mLoginView.showWithText(getString(R.string.notification_login_message));
        mMarkAllAsReadTextView.setVisibility(View.GONE);
        showEmptyView(false);
    }
}

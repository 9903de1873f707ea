/*
 * Shows the signed-in user's message list and the login prompt, handing loading and refreshing to
 * a MessagesPresenter that calls back through the MessagesContract.View methods below.
 * onCreateView builds the view, the bindings and the presenter once. onResume checks login state
 * on every return: it clears a stale list after an account switch, then loads. onActivityResult
 * may start a load after a successful login and sets a flag, so the onResume that follows skips
 * one load. isLoaded records that a list or a server error has been shown, which stops a login
 * result from loading again.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.activities.UserProfileActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.MessageDataModel;
import com.norravan.csharpcorner.data.source.MessageListRepository;
import com.norravan.csharpcorner.data.source.local.MessagesLocalDataSource;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.data.source.remote.MessagesRemoteDataSource;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.adapters.MessagesListAdapter;
import com.norravan.csharpcorner.views.contracts.MessagesContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.LoginView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.presenters.MessagesPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Message Fragment Class
 * Handle all stuff related to Message Fragment view Ex. load message, refresh etc.
 */

public class MessageFragment extends BaseFragment implements MessagesContract.View, MessagesListAdapter.MessageItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Cached root view: once set, later onCreateView calls return it without inflating, binding or
     * creating a presenter again.
     */
    private View mView;

    private Unbinder unbinder;

    /**
     * True once showMessages or showServerErrorView(true) has run; reset to false on logout so the
     * next successful login loads again.
     */
    private boolean isLoaded = false;
    /**
     * Set to true after a successful login result has started a load. The next onResume then
     * skips loadMessages once and clears it.
     */
    private boolean isOnCtivityReultCalled = false;

    @BindView(R.id.login_text_button)
    TextView mLoginButton;

    @BindView(R.id.loginView)
    LoginView mLoginView;

    @BindView(R.id.message_connectivity_view)
    NetworkConnectionView noConnectionView;

    @BindView(R.id.messages_loading_view)
    LoadingView mLoadingView;

    @BindView(R.id.empty_view)
    TextView mEmptyView;

    @BindView(R.id.messages_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;

    private MessagesContract.Presenter mPresenter;

    private MessagesListAdapter mAdapter;

    /**
     * Unique name of the user whose messages are shown, compared in onResume to detect that a
     * different account has logged in.
     */
    private String savedUserUniqueName;

    public MessageFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        if (mView == null) {
            // Inflated only on the first call, so views, listeners and presenter survive the
            // fragment's view being recreated.
            mView = inflater.inflate(R.layout.fragment_message, container, false);

            ButterKnife.bind(this, mView);

            // The presenter gets this fragment as its view and a repository singleton built over
            // the local and remote message sources.
            mPresenter = new MessagesPresenter(MessageListRepository.getInstance(MessagesLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext()), MessagesRemoteDataSource.getInstance()), this);

            if (!LoginManager.getInstance().isLoggedIn()) {
                mLoginView.showWithText(getString(R.string.message_login_message_text));
            } else {
                // Records which account the first load belongs to; left null when logged out and
                // filled later by onActivityResult.
                savedUserUniqueName = LoginManager.getInstance().getUserData().getUserUniqueName();

                mLoginView.hide();
            }

            // Set the color scheme of the Swipe-To-Refresh View
            final int color = getResources().getColor(R.color.colorPrimary);
            // The same colour four times gives the refresh spinner a single colour.
            refreshLayout.setColorSchemeColors(color, color, color, color);
            refreshLayout.setOnRefreshListener(this);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(layoutManager);
        }

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Logged out: the presenter's data is dropped, isLoaded is reset and swipe-to-refresh is
        // disabled so no refresh can start without a user.
        if (!LoginManager.getInstance().isLoggedIn()) {
            mPresenter.clear();

            isLoaded = false;
            mLoginView.showWithText(getString(R.string.message_login_message));
            // The argument does not decide anything; showEmptyView sets the empty view's
            // visibility from the adapter's item count.
            showEmptyView(false);
            refreshLayout.setEnabled(false);
        } else {
            refreshLayout.setEnabled(true);

            // Null check guards against a call before the bindings exist.
            if (mLoginView != null) {
                mLoginView.hide();
            }

            // Account switch: if the saved name is "a" and the current user is "b", the old list
            // is cleared and "b" is saved before loading. A null or empty saved name skips this
            // check.
            if (savedUserUniqueName != null
                    && !savedUserUniqueName.isEmpty()
                    && !savedUserUniqueName.equals(LoginManager.getInstance().getUserData().getUserUniqueName())) {
                if (mAdapter != null) {
                    mAdapter.clearMessagesList();
                }

                savedUserUniqueName = LoginManager.getInstance().getUserData().getUserUniqueName();
            }

            // Skips exactly one load after onActivityResult has started one; the flag is cleared
            // on every logged-in resume, so later resumes load normally.
            if (!isOnCtivityReultCalled) {
                mPresenter.loadMessages();
            }
            isOnCtivityReultCalled = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on the login request with RESULT_OK. It runs before the onResume that follows
        // the return from login, so it can set the skip flag in time.
        if (requestCode == AppConstant.LOGIN_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                savedUserUniqueName = LoginManager.getInstance().getUserData().getUserUniqueName();
                // Loads only if nothing has been shown yet; if a list or server error is already
                // on screen, the following onResume does the load instead.
                if (!isLoaded) {
                    mPresenter.loadMessages();

                    isOnCtivityReultCalled = true;
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.login_text_button)
    void onLoginClicked() {
        startActivityForResult(new Intent(getActivity(), LoginActivity.class), AppConstant.LOGIN_REQUEST_CODE);
    }

    @OnClick(R.id.retry_text_view)
    void onRetryClicked() {
        mPresenter.loadMessages();
    }

    @Override
    public void showMessages(List<MessageDataModel> list) {
        // Every show* callback stops the swipe spinner, so a refresh ends whichever way the
        // presenter reports.
        refreshLayout.setRefreshing(false);

        isLoaded = true;

        // The adapter is created lazily from the first result and attached once; later results
        // only replace its data.
        if (mAdapter == null) {
            mAdapter = new MessagesListAdapter(getActivity(), list, this);
            mRecyclerView.setAdapter(mAdapter);
        }

        // A copy is handed over so the adapter does not share the presenter's list; on the first
        // call the adapter gets the original and then this copy.
        mAdapter.replaceData(new ArrayList<>(list));

        showEmptyView(true);
    }

    @Override
    public void showNetworkErrorSnackBar() {
        // getView is null when the fragment has no view, for example after detachment, so the
        // snackbar is skipped.
        if (getView() != null) {
            refreshLayout.setRefreshing(false);

            final Snackbar snackbar = Snackbar.make(getView(), "" + getActivity().getString(R.string.error_network), Snackbar.LENGTH_SHORT);
            snackbar.show();
        }
    }

    @Override
    public void showNetworkErrorView(boolean show) {
        refreshLayout.setRefreshing(false);

        // Network errors replace the list with the connection view but leave isLoaded unchanged,
        // so a later login result still triggers a load.
        if (show) {
            mRecyclerView.setVisibility(View.GONE);
            noConnectionView.showWithTextAndImage(getString(R.string.network_connection_message), R.drawable.ic_wifi);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            noConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showServerErrorView(boolean show) {
        refreshLayout.setRefreshing(false);

        if (show) {
            // A server error counts as loaded, which stops onActivityResult from starting another
            // load after login.
            isLoaded = true;
            mRecyclerView.setVisibility(View.GONE);
            noConnectionView.showWithTextAndImage(getString(R.string.server_error_message), R.drawable.ic_cloud);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            noConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmptyView(boolean show) {
        refreshLayout.setRefreshing(false);

        // Visibility follows the adapter alone: hidden when it holds one or more items, shown when
        // there is no adapter yet or it is empty.
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showUserProfileActivity(String userUniqueName) {
        Intent intent = new Intent(getContext(), UserProfileActivity.class);
        intent.putExtra(UserProfileActivity.KEY_USER_UNIQUE_NAME, userUniqueName);
        startActivity(intent);
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void setPresenter(MessagesContract.Presenter presenter) {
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
    public void showAlert(String message) {
        Toast.makeText(getActivity(), "" + message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void logoutUser() {
        // Logout order: recent activity data is deleted first, then the login state, then
        // LoginActivity is started and finishAffinity closes this task's activities so Back cannot
        // return here.
        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext()).deleteAllRecentActivityData();

        LoginManager.getInstance().logoutUser(getActivity());

        Intent i = new Intent(getActivity(), LoginActivity.class);
        startActivity(i);
        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }

    @Override
    public void onCommenterNameClicked(String userUniqueName) {

    }

    @Override
    public void onCommenterImageClicked(String userUniqueName) {
        // Goes through the presenter rather than starting the profile screen directly;
        // showUserProfileActivity is the view method that opens it for a unique name.
        mPresenter.startProfileActivity(userUniqueName);
    }

    @Override
    public void onMessageClicked(MessageDataModel messageDataModel) {
        // The author's name is passed twice, in the first and third positions, together with the
        // author id, unique name and image URL.
        MessageChatFragment.FragmentData fragmentData = new MessageChatFragment.FragmentData(messageDataModel.getAuthorName(),
                messageDataModel.getAuthorId(), messageDataModel.getAuthorName(), messageDataModel.getAuthorUniqueName(), messageDataModel.getUserImageURL());

        Intent intent = new Intent(getContext(), ContentDetailActivity.class);
        // ContentDetailActivity reads this data under the literal key "FragmentData".
        intent.putExtra("FragmentData", fragmentData);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Triggered by the swipe gesture; the spinner is stopped by the show* callback that
        // answers the refresh.
        mPresenter.refreshMessages();
    }

    /**
     * Same reset as the logged-out branch of onResume, except that swipe-to-refresh is left
     * enabled.
     */
    public void logoutUpdate() {
        mPresenter.clear();

        isLoaded = false;
        mLoginView.showWithText(getString(R.string.message_login_message));
        showEmptyView(false);
    }

    @Override
    String getViewNameForLog() {
        return "Messages List View";
    }
}

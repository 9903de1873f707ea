/*
 * Collects a user name or email and a message and hands them to the presenter to send as feedback.
 * Clicks arrive from the generated binding: sendFeedback checks the inputs and calls the
 * presenter, and retry sends the last checked values again. The presenter calls back into this
 * class as its view, for progress, alerts, network state and logout. The layout is inflated and
 * bound once per fragment instance and unbound in onDestroy.
 */
package com.norravan.csharpcorner.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.KeyboardUtil;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.contracts.FeedbackContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.presenters.FeedbackPresenter;

public class FeedbackFragment extends BaseFragment implements
        FeedbackContract.View {

    /**
     * Package-private so the generated FeedbackFragment_ViewBinding can assign them.
     */
    EditText messageEditText, userNameEditText;
    TextView sendFeedbackButton;
    View noConnectionView;
    LoadingView loadingView;
    private Unbinder binder;
    /**
     * The last trimmed inputs stored by sendFeedback and reused by retry; both are null until
     * sendFeedback has passed the first line of its checks.
     */
    private String feedbackUserName, feedbackMessage;
    private FeedbackContract.Presenter mPresenter;
    private View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setHasOptionsMenu(true);
        // Only the first call inflates, binds and creates the presenter; later calls return the
        // cached view.
        if (mView == null) {

            mView = inflater.inflate(R.layout.fragment_feedback, container, false);
            binder = ButterKnife.bind(this, mView);
            mPresenter = new FeedbackPresenter(this);
        }
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        logFragmentView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding in onDestroy, not onDestroyView, matches the cached view, which lives as long
        // as the fragment.
        binder.unbind();
        mPresenter = null;
    }

    @Override
    public void showNetworkView(boolean show) {
        if (show) {
            noConnectionView.setVisibility(View.VISIBLE);
        } else {
            noConnectionView.setVisibility(View.GONE);
        }
    }

    public void retry() {
        mPresenter.retryLoadData(feedbackUserName, feedbackMessage);
    }

    @Override
    public void showNetworkErrorView() {
        if (getView() != null) {
            // The Snackbar needs a view to attach to, so nothing is shown while the fragment has
            // no view.
            Snackbar.make(getView(), getActivity().getString(R.string.error_network) + "", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void setPresenter(FeedbackContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void showProgress() {
        if (loadingView != null) {
            loadingView.showWithText("Sending Feedback...");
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
        // A null or empty message shows no dialog, but the fields are still cleared and back
        // navigation still runs.
        if (message != null && message.length() > 0) {
            AlertDialogManager.showAlertDialogWithTitle(getActivity(), message);
        }
        userNameEditText.setText("");
        messageEditText.setText("");
        getActivity().onBackPressed();
    }

    @Override
    public void logoutUser() {
        // Clears the local recent-activity data before logging out, then opens the login screen;
        // finishAffinity closes this activity and the ones below it in the task that share its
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
    String getViewNameForLog() {
        return "Feedback View";
    }

    void sendFeedback() {
        KeyboardUtil.hideKeyboard(getActivity());
        // Inputs are trimmed, so a name of only spaces counts as empty.
        feedbackUserName = userNameEditText.getText().toString().trim();
        feedbackMessage = messageEditText.getText().toString().trim();

        // The name is checked first, so when both fields are empty only the name alert appears;
        // the presenter is called only when both are non-empty.
        if (feedbackUserName.equals("")) {
            AlertDialogManager.showAlertDialogWithTitle(getActivity(), "User Name or Email can't be empty");
        } else if (feedbackMessage.equals("")) {
            AlertDialogManager.showAlertDialogWithTitle(getActivity(), "Message can't be empty");
        } else {
            mPresenter.sendFeedback(feedbackUserName, feedbackMessage);
        }
    }
}

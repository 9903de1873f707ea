package com.norravan.csharpcorner.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.KeyboardUtil;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.NetworkUtil;
import com.norravan.csharpcorner.views.contracts.ForgotPasswordContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.presenters.ForgotPasswordPresenter;

/**
 * Asks the server to send a password reset mail, opened from the login screen's "Forgot
 * password". The email checks and the request are left to ForgotPasswordPresenter.
 */
public class ForgotPasswordActivity extends AppCompatActivity implements ForgotPasswordContract.View {

    private ForgotPasswordContract.Presenter mPresenter;

    private EditText mEmailEditText;
    private LoadingView mLoadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.forgot_password_title);

        mEmailEditText = (EditText) findViewById(R.id.forgot_password_email);
        mLoadingView = (LoadingView) findViewById(R.id.forgot_password_loading_view);

        mEmailEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onSubmitClicked();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.forgot_password_submit_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitClicked();
            }
        });

        mPresenter = new ForgotPasswordPresenter(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onSubmitClicked() {
        KeyboardUtil.hideKeyboard(this, mEmailEditText);
        // The presenter sends without checking the connection.
        if (!isNetworkConnected()) {
            Snackbar.make(findViewById(android.R.id.content), R.string.error_network,
                    Snackbar.LENGTH_SHORT).show();
            return;
        }
        mPresenter.forgotPassword(mEmailEditText.getText().toString().trim());
    }

    /**
     * The server's answer to a successful request; OK closes the screen and returns to login.
     */
    @Override
    public void showResetPasswordAlert(String message) {
        AlertDialogManager.showAlertDialogWithTitleForFinish(this, message);
    }

    @Override
    public void showEmptyEmailError() {
        mEmailEditText.requestFocus();
        mEmailEditText.setError(getString(R.string.error_empty_email));
    }

    @Override
    public void showInvalidEmailError() {
        mEmailEditText.requestFocus();
        mEmailEditText.setError(getString(R.string.error_invalid_email));
    }

    @Override
    public void setPresenter(ForgotPasswordContract.Presenter presenter) {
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
        // Transport errors can come without a message.
        if (message == null || message.length() == 0) {
            message = getString(R.string.error_network);
        }
        AlertDialogManager.showAlertDialogWithTitle(this, message);
    }

    @Override
    public void logoutUser() {
        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext())
                .deleteAllRecentActivityData();
        LoginManager.getInstance().logoutUser(this);
        startActivity(new Intent(this, LoginActivity.class));
        ActivityCompat.finishAffinity(this);
    }

    @Override
    public boolean isNetworkConnected() {
        return NetworkUtil.isNetworkConnected(this);
    }
}

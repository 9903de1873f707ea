/*
 * Drives the login screen: it reads email and password, or starts a Google, Facebook or Twitter
 * sign-in, and hands the result to a LoginPresenter. The presenter answers through the
 * LoginContract.View methods, which show errors, progress and alerts or move to the next activity.
 * onCreateView builds the presenter, the Google sign-in client, the GCM registration receiver and
 * the Twitter callback chain, and onActivityResult routes sign-in results back by request code.
 * The receiver is registered in onResume and removed in onPause, and the static Progress holder
 * keeps one shared progress dialog across calls.
 */
package com.norravan.csharpcorner.views.fragments;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.Task;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.ForgotPasswordActivity;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.activities.PhoneVerificationActivity;
import com.norravan.csharpcorner.activities.RegistrationActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.gcm.RegistrationIntentService;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.KeyboardUtil;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.NetworkUtil;
import com.norravan.csharpcorner.utils.PrefUtil;
import com.norravan.csharpcorner.utils.VolleyStringPostRequest;
import com.norravan.csharpcorner.views.contracts.LoginContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.presenters.LoginPresenter;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;
import com.twitter.sdk.android.core.models.User;
import com.twitter.sdk.android.core.services.AccountService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginFragment extends Fragment implements LoginContract.View,
        GoogleApiClient.OnConnectionFailedListener {

    public static final String KEY_OPEN_APP_COUNT = "open_app_count";
    public static final String KEY_SKIP_USER = "skip_user";
    /**
     * Created in onCreateView and set to null in onDestroy, so every call into it must fall
     * between those two points; setPresenter can replace it.
     */
    private LoginContract.Presenter mPresenter;
    /**
     * Filled only by getValues; mEmail is also the address resendEmail posts, so it holds whatever
     * was typed at the last login attempt.
     */
    private String mEmail;
    private String mPassword;

    /**
     * These view fields are not private so that LoginFragment_ViewBinding, in the same package,
     * can assign them; they are null before ButterKnife.bind and after unbind.
     */
    EditText mEmailEditText;
    EditText mPasswordEditText;
    TextView mLoginButton;
    TextView mFbLoginButton;
    TextView mGoogleLoginButton;
    TextView mTwitterLoginButton;
    TextView mForgotPasswordTextView;
    TextView mNewUserTextView;
    TextView mSkipUserTextView;

    private BroadcastReceiver mRegistrationBroadcastReceiver;
    private Unbinder mUnbinder;

    LoadingView loadingView;

    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Request code used to start the Google sign-in intent and matched again in onActivityResult.
     */
    private int RC_SIGN_IN = 100;

    private GoogleSignInOptions gso;

    /**
     * Both are read from string resources in onCreateView; serverClientId also configures the
     * server auth code request, and both are passed with that code to the presenter.
     */
    private String serverClientId = "";
    private String clientSecret = "";

    TwitterLoginButton twitterLoginButton;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_login, container, false);
        // Binding must come before any use of mPasswordEditText or twitterLoginButton below, which
        // stay null until this call fills them.
        mUnbinder = ButterKnife.bind(this, root);
        mPresenter = new LoginPresenter(getActivity(), this);

        serverClientId = getString(R.string.google_plus_client_id);
        clientSecret = getString(R.string.google_plus_client_secret);

        // Asks Google for a server auth code tied to serverClientId plus the account email;
        // handleSignInResult later reads that code from the signed-in account.
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestServerAuthCode(serverClientId)
                .requestEmail()
                .build();

        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(getActivity(), gso);
        mPasswordEditText.setOnEditorActionListener(passwordActionListener);
        // Handles the outcome of GCM registration: on success the token is stored in preferences
        // under "gcm_token", and on error a toast is shown.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The action is compared as a string and matches the two IntentFilters registered
                // in onResume.
                if (intent.getAction().equals("RegistrationSuccess")) {
                    String token = intent.getStringExtra("token");
                    PrefUtil.putString(getActivity(), "gcm_token", token);
                    CSharpApplication.logError("GCM token received");
                } else if (intent.getAction().equals("RegistrationError")) {
                    Toast.makeText(getActivity(), "GCM registration error!", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), "Error occurred", Toast.LENGTH_LONG).show();
                }
            }
        };

        // Twitter sign-in runs as three nested asynchronous steps: the login yields a session, the
        // session is used to request the user's email, and then the account is verified to get the
        // name and numeric id. The presenter is called only when all three succeed, and a failure
        // at any step shows the exception message as an alert.
        twitterLoginButton.setCallback(new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                final TwitterSession session = result.data;
                TwitterAuthClient authClient = new TwitterAuthClient();
                authClient.requestEmail(session, new Callback<String>() {
                    @Override
                    public void success(Result<String> result) {
                        final String email = result.data;

                        TwitterApiClient twitterApiClient = Twitter.getApiClient(session);
                        AccountService accountService = twitterApiClient.getAccountService();
                        accountService.verifyCredentials(true, true, new Callback<User>() {
                            @Override
                            public void success(Result<User> result) {
                                User user = result.data;
                                // The numeric user id is passed as text, e.g. 12345L becomes
                                // "12345".
                                mPresenter.doLoginWithTwitter(user.name, email, String.valueOf(user.id));
                            }

                            @Override
                            public void failure(TwitterException exception) {
                                showAlert(exception.getMessage());
                            }
                        });
                    }

                    @Override
                    public void failure(TwitterException exception) {
                        showAlert(exception.getMessage());
                    }
                });
            }

            @Override
            public void failure(TwitterException exception) {
                showAlert(exception.getMessage());
            }
        });

        mPresenter.checkPlayServiceAvailability();

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same receiver is registered once per action; the single unregisterReceiver call in
        // onPause removes both registrations.
        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("RegistrationSuccess"));

        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("RegistrationError"));
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mRegistrationBroadcastReceiver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are routed by request code: RC_SIGN_IN (100) goes to Google handling, 140 goes
        // to the Twitter login button, and every other code goes to the presenter.
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        } else if (requestCode == 140) {
            twitterLoginButton.onActivityResult(requestCode, resultCode, data);
        } else {
            mPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the ButterKnife bindings so the view fields become null; the presenter reference
        // is dropped next, so no callback may reach mPresenter after this point.
        mUnbinder.unbind();
        mPresenter = null;
    }

    /**
     * Wired by the binding class to the login button; it follows the same steps as the keyboard
     * Done action: read the fields, hide the keyboard, then hand email and password to the
     * presenter.
     */
    void onLoginClick() {
        getValues();
        KeyboardUtil.hideKeyboard(getActivity());
        mPresenter.doLogin(mEmail, mPassword);
    }

    void onFacebookLoginClicked() {
        mPresenter.doLoginWithFacebook(getActivity());
    }

    void onGoogleLoginClicked() {
        // The result of this intent is matched in onActivityResult by RC_SIGN_IN and passed to
        // handleSignInResult.
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        getActivity().startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    void onTwitterLoginClicked() {
        // The visible Twitter control only clicks the separate TwitterLoginButton, so the callback
        // set in onCreateView receives the result.
        twitterLoginButton.performClick();
    }

    void onNewUserClicked() {
        startActivity(new Intent(getActivity(), RegistrationActivity.class));
    }

    void onSkipUserClicked() {
        // Skipping finishes the host activity without any login.
        getActivity().finish();
    }

    void onForgotPasswordClicked() {
        startActivity(new Intent(getActivity(), ForgotPasswordActivity.class));
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void showNetworkErrorSnackBar() {
        // getView() is null before onCreateView returns and after the view is destroyed; returning
        // early avoids building a Snackbar with no anchor view.
        if (getView() == null) return;
        Snackbar.make(getView(), getActivity().getString(R.string.error_network),
                Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showEmptyEmailError() {
        mEmailEditText.requestFocus();
        mEmailEditText.setError(getString(R.string.error_empty_email));
    }

    @Override
    public void showEmptyPasswordError() {
        mPasswordEditText.requestFocus();
        mPasswordEditText.setError(getString(R.string.error_empty_password));
    }

    @Override
    public void showInvalidEmailError() {
        mEmailEditText.requestFocus();
        mEmailEditText.setError(getString(R.string.error_invalid_email));
    }

    @Override
    public void showToast(String message) {
        if (getView() == null) return;
        // The + "" turns a null message into the text "null" instead of passing null to the toast.
        Toast.makeText(getActivity(), message + "", Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean isActive() {
        // isAdded is true only while the fragment is attached to its activity, so the presenter
        // can check this before touching the UI.
        return isAdded();
    }

    @Override
    public void registerDevice() {
        // Broadcasts with action RegistrationSuccess or RegistrationError reach this fragment only
        // between onResume and onPause, when the receiver is registered.
        Intent intent = new Intent(getActivity(), RegistrationIntentService.class);
        getActivity().startService(intent);
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Lets the keyboard's Done action submit the form the same way as the login button; returning
     * true marks the action consumed, and any other action returns false so the system handles it
     * normally.
     */
    private TextView.OnEditorActionListener passwordActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                getValues();
                KeyboardUtil.hideKeyboard(getActivity());
                mPresenter.doLogin(mEmail, mPassword);
                return true;
            }
            return false;
        }
    };

    @Override
    public void showProgress() {
        // Progress is static, so the dialog opened here is shared with every other caller of
        // Progress and closed by the next stop.
        Progress.start(getActivity());
    }

    @Override
    public void hideProgress() {
        Progress.stop();
    }

    @Override
    public void showAlert(String message) {
        // Null or empty messages, such as an exception with no message from the Twitter callbacks,
        // are ignored rather than showing a blank dialog.
        if (message == null || message.isEmpty()) return;
        AlertDialogManager.showAlertDialog(getActivity(), message);
    }

    @Override
    public void logoutUser() {
        // Local recent-activity data is deleted before logging out; then LoginActivity is started
        // and finishAffinity closes this task's activities so Back cannot return to a logged-in
        // screen.
        RecentActivityLocalDataSource.getInstance(
                CSharpApplication.getInstance().getApplicationContext()).
                deleteAllRecentActivityData();
        LoginManager.getInstance().logoutUser(getActivity());
        startActivity(new Intent(getActivity(), LoginActivity.class));
        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    public boolean isNetworkConnected() {
        return NetworkUtil.isNetworkConnected(
                CSharpApplication.getInstance().getApplicationContext());
    }

    @Override
    public void showResponse(JSONObject response) {
        // Only logs the response at debug level; nothing is shown to the user.
        CSharpApplication.logDebug(response.toString());
    }

    @Override
    public void moveToMainActivity() {
        startActivity(new Intent(getActivity(), MainActivity.class));
        // Finishing the host removes the login screen from the back stack, so Back from
        // MainActivity does not come back here.
        getActivity().finish();
    }

    @Override
    public void showEmailActivationMessage() {
        emailDialog();
    }

    @Override
    public void moveToPhoneVerificationActivity() {
        startActivity(new Intent(getActivity(), PhoneVerificationActivity.class));
        // As with MainActivity, the host is finished so Back does not return to login.
        getActivity().finish();
    }

    private void getValues() {
        mEmail = mEmailEditText.getText().toString().trim();
        mPassword = mPasswordEditText.getText().toString();
    }

    String getViewNameForLog() {
        return "Login View";
    }

    public void updateLocation(Location location) {
        // Forwards a location update straight to the presenter; callers must do this after
        // onCreateView and before onDestroy, as mPresenter is null outside that span.
        mPresenter.setLocation(location);
    }

    @Override
    public void loginWithGoogle() {

    }

    /**
     * getResult throws ApiException when sign-in failed or was cancelled, which becomes a generic
     * alert; on success the server auth code is handed to the presenter with the client id and
     * secret.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            account.getIdToken();
            account.getEmail();
            String serverAuthCode = account.getServerAuthCode();

            mPresenter.doLoginWithGoogle(serverAuthCode, serverClientId, clientSecret);
        } catch (ApiException e) {
            e.printStackTrace();
            showAlert("Login Failed!");
        }
    }

    private void emailDialog() {
        // Offers to resend the activation email: the positive button calls resendEmail, which
        // posts mEmail, and either button closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(getString(R.string.email_activation_message));
        builder.setPositiveButton("RESEND EMAIL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                resendEmail();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void resendEmail() {
        // Posts the stored email to the send-email URL through the app's Volley queue and keeps
        // the progress dialog up until a callback arrives.
        showProgress();
        String url = ApiManager.getSendEmailUrl();
        CSharpApplication.logError(url);
        VolleyStringResponseListener responseListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String message) {
                // Each callback returns early if the view is gone and otherwise closes the
                // progress dialog; only a successful response shows a follow-up dialog, and
                // failures show no message.
                if (getView() == null) {
                    return;
                }
                hideProgress();
            }

            @Override
            public void onErrorMessage(String message) {
                if (getView() == null) {
                    return;
                }
                hideProgress();
            }

            @Override
            public void onFatalError(String message) {
                if (getView() == null) {
                    return;
                }
                hideProgress();
            }

            @Override
            public void onResponse(String response) {
                if (getView() == null) {
                    return;
                }
                hideProgress();
                emailSoccessDialog();
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getView() == null) {
                    return;
                }
                hideProgress();
            }
        };
        Map<String, String> map = new HashMap<>();
        // The body has one field, "Email", taken from the last login attempt; if getValues has
        // never run, the value is null.
        map.put("Email", mEmail);
        VolleyStringPostRequest request = new VolleyStringPostRequest(url, responseListener,
                errorListener, LoginManager.getInstance().getDefaultHeaders(), map);
        CSharpApplication.getInstance().addToRequestQueue(request);
    }

    private void emailSoccessDialog() {
        // Confirms that the activation link was sent; OK only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("C# Corner");
        builder.setMessage(getString(R.string.activation_link_sent_message));
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Holds one progress dialog in static fields, so it is shared by all callers and outlives a
     * single fragment instance.
     */
    public static class Progress {
        static TextView messageTextView;
        static ProgressDialog dialog;

        public static void start(Context context) {
            // Dismisses any dialog left open by an earlier start so that at most one is shown.
            if (dialog != null) {
                dialog.dismiss();
            }
            dialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_LIGHT);

            // show can throw BadTokenException when the context's window is no longer valid, e.g.
            // after its activity has finished; the exception is logged and the dialog is still
            // configured below.
            try {
                dialog.show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }

            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            // The custom layout is set after show because the ProgressDialog builds its own
            // content when first shown and would replace a layout set earlier; the label is always
            // "Logging in...".
            dialog.setContentView(R.layout.layout_progress_dialog);
            messageTextView = (TextView) dialog.findViewById(R.id.loading_infoTextView);
            messageTextView.setText("Logging in...");
        }

        public static void stop() {
            // Does nothing if start was never called; the dismissed dialog stays referenced until
            // the next start replaces it.
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}

/*
 * Lets the user write a status and choose whether it is also shared to Facebook or Twitter. The
 * view, the Facebook SDK setup and the presenter are created once, and the presenter's settings
 * answer arrives in setSettingData, which sets the connected flags and the box states. A box click
 * either asks the presenter to switch publishing, or starts the network's login. The login result
 * comes back through onActivityResult to the Twitter button or to the Facebook callback manager.
 * The presenter then reports the connection through showFacebookConnect or showTwitterConnect,
 * which check the box if the user still wants it.
 */
package com.norravan.csharpcorner.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.KeyboardUtil;
import com.norravan.csharpcorner.views.contracts.PostStatusContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.models.SocialShareSetting;
import com.norravan.csharpcorner.views.presenters.PostStatusPresenter;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import java.util.Arrays;

/**
 * Screen for posting a status update, optionally shared to Facebook and Twitter. A share box of a
 * network that is not connected yet first connects it (social login, then the server connect
 * call); a box of a connected network switches its publishing on or off on the server. A
 * successful post finishes the host with RESULT_OK.
 */
public class PostStatusFragment extends BaseFragment implements PostStatusContract.View {

    /**
     * Returned by FragmentData as the fragment name.
     */
    public static final String TAG = "PostStatusFragment";
    /**
     * Channel codes passed to enableSocialNetwork.
     */
    private static final String FACEBOOK_CHANNEL = "fb";
    private static final String TWITTER_CHANNEL = "tw";
    /**
     * Request code of the Twitter login activity.
     */
    private static final int TWITTER_REQUEST_CODE = 140;

    /**
     * Bound once in onCreateView; the presenter callbacks use them without null checks.
     */
    EditText mStatusEditText;
    CheckBox mFacebookCheckBox;
    CheckBox mTwitterCheckBox;
    TwitterLoginButton twitterLoginButton;
    LoadingView mLoadingView;

    private PostStatusContract.Presenter mPresenter;
    /**
     * Receives Facebook login results forwarded from onActivityResult.
     */
    private CallbackManager mCallbackManager;
    private View mView;
    /**
     * Set from the server settings and set true by the connect callbacks. They decide whether a
     * box click changes publishing or starts a login.
     */
    private boolean mIsFbConnected = false;
    private boolean mIsTwitterConnected = false;
    /**
     * What the user last asked for with each share box. A connect or enable answer applies it.
     */
    private boolean mFacebookShareWanted = false;
    /**
     * Twitter counterpart of mFacebookShareWanted.
     */
    private boolean mTwitterShareWanted = false;

    public static PostStatusFragment getInstance() {
        return new PostStatusFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The view and presenter are built once, so typed text survives a view recreation.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_post_status, container, false);
            mStatusEditText = (EditText) mView.findViewById(R.id.post_status_edit_text);
            mFacebookCheckBox = (CheckBox) mView.findViewById(R.id.post_status_facebook_check_box);
            mTwitterCheckBox = (CheckBox) mView.findViewById(R.id.post_status_twitter_check_box);
            twitterLoginButton = (TwitterLoginButton) mView.findViewById(R.id.post_status_twitter_login_button);
            mLoadingView = (LoadingView) mView.findViewById(R.id.post_status_loading_view);

            // The Facebook SDK needs its application id before the login can run.
            if (CSharpApplication.isDebuggable) {
                // Debuggable builds use the test app id; other builds use the release id.
                FacebookSdk.setApplicationId(getString(R.string.facebook_test_app_id));
            } else {
                FacebookSdk.setApplicationId(getString(R.string.facebook_app_id));
            }
            FacebookSdk.setApplicationName(getString(R.string.facebook_app_name));
            // Initialized only after the id and name are set.
            FacebookSdk.sdkInitialize(CSharpApplication.getInstance().getApplicationContext());
            // One manager per fragment instance, reused for every Facebook login started here.
            mCallbackManager = CallbackManager.Factory.create();

            twitterLoginButton.setCallback(new Callback<TwitterSession>() {
                @Override
                public void success(Result<TwitterSession> result) {
                    // The profile URL is the Twitter base URL followed by the session's screen
                    // name.
                    String profileUrl = "https://twitter.com/" + result.data.getUserName();
                    mPresenter.connectToTwitter(result.data.getAuthToken().token,
                            result.data.getAuthToken().secret, profileUrl);
                }

                @Override
                public void failure(TwitterException exception) {
                    // The failure message goes through showAlert, which skips null or empty text.
                    showAlert(exception.getMessage());
                }
            });

            mFacebookCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFacebookShareClicked();
                }
            });
            mTwitterCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTwitterShareClicked();
                }
            });
            mView.findViewById(R.id.post_status_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPostClicked();
                }
            });

            // Created last, after all listeners are wired; setPresenter does not replace it.
            mPresenter = new PostStatusPresenter(this);
            // The share boxes start from the user's saved sharing settings.
            mPresenter.getSocialSetting();
        }
        return mView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home button is passed to the host's callback listener and consumed.
                fragmentCallbackListener.showFragment(this, true);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code goes to the Facebook callback manager.
        if (requestCode == TWITTER_REQUEST_CODE) {
            twitterLoginButton.onActivityResult(requestCode, resultCode, data);
        } else {
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The box has already toggled when the click arrives. An unconnected network stays unchecked
     * until its connection succeeds.
     */
    void onFacebookShareClicked() {
        // Example: Facebook not connected and the user checks the box, so wanted becomes true, the
        // box is unchecked again and the login starts. Unchecking while not connected only clears
        // wanted.
        mFacebookShareWanted = mFacebookCheckBox.isChecked();
        if (mIsFbConnected) {
            mPresenter.enableSocialNetwork(FACEBOOK_CHANNEL, mFacebookShareWanted);
        } else {
            mFacebookCheckBox.setChecked(false);
            if (mFacebookShareWanted) {
                // The callback is registered again on each login attempt before the login starts.
                LoginManager.getInstance().registerCallback(mCallbackManager, mFacebookCallback);
                LoginManager.getInstance().logInWithReadPermissions(getActivity(), Arrays.asList("public_profile,publish_actions,email"));
            }
        }
    }

    void onTwitterShareClicked() {
        // Same flow as onFacebookShareClicked, with the hidden login button starting the Twitter
        // login.
        mTwitterShareWanted = mTwitterCheckBox.isChecked();
        if (mIsTwitterConnected) {
            mPresenter.enableSocialNetwork(TWITTER_CHANNEL, mTwitterShareWanted);
        } else {
            mTwitterCheckBox.setChecked(false);
            if (mTwitterShareWanted) {
                // The login button's callback, set in onCreateView, receives the session.
                twitterLoginButton.performClick();
            }
        }
    }

    void onPostClicked() {
        KeyboardUtil.hideKeyboard(getActivity());
        // The text is trimmed, so whitespace-only input reaches the presenter as an empty string.
        // The share flags are sent as "true" or "false" from the current box states.
        mPresenter.postStatus(mStatusEditText.getText().toString().trim(),
                String.valueOf(mFacebookCheckBox.isChecked()), String.valueOf(mTwitterCheckBox.isChecked()));
    }

    /**
     * Registered with the Facebook LoginManager each time a login is started from the Facebook
     * box.
     */
    private FacebookCallback<LoginResult> mFacebookCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            mPresenter.requestForFacebookConnect(loginResult.getAccessToken().getToken());
            // The token has been handed to the server; the local Facebook session is not kept.
            LoginManager.getInstance().logOut();
        }

        // A cancelled login changes nothing; the box was already unchecked before the login began.
        @Override
        public void onCancel() {
        }

        @Override
        public void onError(FacebookException error) {
            // The error message goes through showAlert, which skips null or empty text.
            showAlert(error.getMessage());
        }
    };

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }

    @Override
    public void showNetworkErrorSnackBar() {
        if (getView() != null) {
            Snackbar.make(getView(), "" + getString(R.string.error_network), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showEmptyStatusError() {
        // Focus moves to the field first, so the error shows on it.
        mStatusEditText.requestFocus();
        mStatusEditText.setError(getString(R.string.empty_status_error));
    }

    @Override
    public void onStatusPosted() {
        // Posting success always leaves the screen.
        finishActivity();
    }

    @Override
    public void finishActivity() {
        // RESULT_OK is set before finish() so the calling screen refreshes its feed.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    /**
     * A network counts as connected when its profile URL is set. Its box is checked when
     * publishing to it is enabled.
     */
    @Override
    public void setSettingData(SocialShareSetting settingData) {
        // Example: a null or empty Facebook profile URL means not connected, and the box stays
        // unchecked even if publishing is enabled in the settings.
        mIsFbConnected = settingData.getFacebookProfileUrl() != null && !settingData.getFacebookProfileUrl().isEmpty();
        mFacebookShareWanted = mIsFbConnected && settingData.isEnableFacebookPublish();
        mFacebookCheckBox.setChecked(mFacebookShareWanted);

        mIsTwitterConnected = settingData.getTwitterProfileUrl() != null && !settingData.getTwitterProfileUrl().isEmpty();
        mTwitterShareWanted = mIsTwitterConnected && settingData.isEnableTwitterPublish();
        mTwitterCheckBox.setChecked(mTwitterShareWanted);
    }

    @Override
    public void showTwitterConnect() {
        // Applies the wanted flag from the last click, so a box the user turned on ends up checked
        // once the connection succeeds.
        mIsTwitterConnected = true;
        mTwitterCheckBox.setChecked(mTwitterShareWanted);
    }

    @Override
    public void showFacebookConnect() {
        mIsFbConnected = true;
        mFacebookCheckBox.setChecked(mFacebookShareWanted);
    }

    /**
     * Left empty because the presenter is created in onCreateView.
     */
    @Override
    public void setPresenter(PostStatusContract.Presenter presenter) {
    }

    @Override
    public void showProgress() {
        // No null guard; requires onCreateView to have run.
        mLoadingView.show();
    }

    @Override
    public void hideProgress() {
        mLoadingView.hide();
    }

    @Override
    public void showAlert(String message) {
        if (message != null && !message.isEmpty()) {
            // Uses the untitled dialog variant.
            AlertDialogManager.showAlertDialog(getActivity(), message);
        }
    }

    @Override
    public void logoutUser() {
        // The app's own LoginManager is fully qualified because the Facebook LoginManager is
        // imported under that name.
        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext()).deleteAllRecentActivityData();
        com.norravan.csharpcorner.utils.LoginManager.getInstance().logoutUser(getActivity());
        startActivity(new Intent(getActivity(), LoginActivity.class));
        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    String getViewNameForLog() {
        // The log name differs from TAG.
        return "Post Status View";
    }

    /**
     * Parcelable data holding the screen title. getFragmentName returns this fragment's TAG.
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
        public String getFragmentName() {
            return TAG;
        }

        @Override
        public String getFragmentTitle() {
            return title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only the title is written; the private Parcel constructor reads it back in the same
            // order.
            dest.writeString(this.title);
        }

        private FragmentData(Parcel in) {
            this.title = in.readString();
        }

        /**
         * The creator the Parcelable contract requires for rebuilding instances from a parcel.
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

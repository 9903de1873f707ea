/*
 * Runs the settings screen where the user links or unlinks Facebook and Twitter accounts for
 * sharing and switches publishing to each on or off. The fragment inflates its layout once, wires
 * the Twitter login button's callback, creates the presenter and requests the current sharing
 * setting. The presenter answers through setSettingData and the two connect-response methods,
 * which keep mIsFbConnected and mIsTwitterConnected in step with the icons and check boxes. The
 * click handlers read those flags to choose between connecting and disconnecting, and
 * onActivityResult sends each login result either to the Twitter button or to the presenter. The
 * nested FragmentData carries the screen title through a Parcel.
 */
package com.norravan.csharpcorner.views.fragments;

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
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.CallbackManager;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.contracts.SocialSharingSettingContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.models.SocialShareSetting;
import com.norravan.csharpcorner.views.presenters.SocialSharingSettingPresenter;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

public class SettingsSocialSharingFragment extends BaseFragment implements
        SocialSharingSettingContract.View {
    public static final String TAG = "SettingsSocialSharingFragment";

    public static SettingsSocialSharingFragment getInstance() {
        return new SettingsSocialSharingFragment();
    }

    /**
     * Created in onCreateView on the first inflation. The click handlers, the Twitter callback and
     * onActivityResult all call it, so they rely on onCreateView having run first.
     */
    private SocialSharingSettingContract.Presenter mPresenter;
    /**
     * Set by setSettingData and showFacebookConnectResponse. A tap on the Facebook icon reads it:
     * true disconnects the account, false starts a login.
     */
    private boolean mIsFbConnected = false;
    /**
     * Same role as mIsFbConnected, for the Twitter icon.
     */
    private boolean mIsTwitterConnected = false;

    ImageView mFacebookConnectImageView;

    ImageView mTwitterConnectImageView;

    /**
     * Not tapped by the user directly: onTwitterConnectClicked fires it with performClick, and its
     * callback passes the session tokens to the presenter.
     */
    TwitterLoginButton twitterLoginButton;//Twitter Login Button

    LoadingView mLoadingView;

    CheckBox mFbEnableCheckBox;

    CheckBox mTwEnableCheckBox;

    private CallbackManager mCallbackManager;
    private int RC_SIGN_IN = 100;
    private Unbinder binder;
    /**
     * Cached root view, kept across onCreateView calls so the layout, the bindings and the
     * presenter are each set up only once per fragment instance.
     */
    private View mView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // When the view is recreated, the cached view is returned as is, with no second bind,
        // callback or settings request.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_social_sharing_settings, container, false);
            binder = ButterKnife.bind(this, mView);
            twitterLoginButton.setCallback(new Callback<TwitterSession>() {
                @Override
                public void success(Result<TwitterSession> result) {
                    TwitterSession session = result.data;
                    new TwitterAuthClient();

                    // The token, the secret and a profile URL go to the presenter. The URL is the
                    // fixed prefix plus the user name, so user name abc gives the prefix followed
                    // by abc.
                    String returnToken = result.data.getAuthToken().token;
                    String returnTokenSecret = result.data.getAuthToken().secret;
                    String profileUrl = "https://twitter.com/" + result.data.getUserName();
                    // mPresenter is assigned a few lines below. The callback only runs after a
                    // login started by a tap, so by then the presenter exists.
                    mPresenter.connectToTwitter(returnToken, returnTokenSecret, profileUrl);
                }

                @Override
                public void failure(TwitterException exception) {
                    showAlert(exception.getMessage());
                }
            });

            // The presenter receives the host activity and this view, then the current sharing
            // setting is requested straight away.
            mPresenter = new SocialSharingSettingPresenter(getActivity(), this);
            mPresenter.getSocialSharingSetting();
        }
        return mView;
    }



    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button is handled here by passing this fragment and true to the host
        // listener. Other items go to the base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                fragmentCallbackListener.showFragment(this, true);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 140 is the Twitter login request code
        if (requestCode == 140) {
            twitterLoginButton.onActivityResult(requestCode, resultCode, data);
        } else {
            // Every other request code goes to the presenter, which is also the side that starts
            // the Facebook login through connectToFacebook.
            mPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Click listener for the Facebook check box. A CheckBox toggles before its click listener
     * runs, so isChecked is the new state, sent with channel key fb.
     */
    void onFacebookEnableClicked() {
        mPresenter.changeChannelStatus("fb", mFbEnableCheckBox.isChecked());
    }

    void onTwitterEnableClicked() {
        mPresenter.changeChannelStatus("tw", mTwEnableCheckBox.isChecked());
    }

    /**
     * A tap on the Facebook icon disconnects a linked account or starts a login from the host
     * activity.
     */
    void onFacebookConnect() {
        if (mIsFbConnected) {
            mPresenter.disconnectSocialMedia("fb");
        } else {
            mPresenter.connectToFacebook(getActivity());
        }
    }


    /**
     * Twitter has no connect call here: the tap is forwarded to the login button, and its callback
     * in onCreateView continues the flow.
     */
    void onTwitterConnectClicked() {
        if (mIsTwitterConnected) {
            mPresenter.disconnectSocialMedia("tw");
        } else {
            twitterLoginButton.performClick();
        }
    }


    @Override
    public boolean isActive() {
        // True only while the fragment is attached to an activity.
        return isAdded();
    }

    @Override
    public void showNetworkErrorSnackBar() {
        // Shows no snackbar without a root view, for example after the view has been destroyed.
        if (getView() == null) {
            return;
        }

        Snackbar.make(getView(), "" + getActivity().getString(R.string.error_network),
                Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void setSettingData(SocialShareSetting setting) {
        // A non-empty profile URL marks the account as linked. A null or empty URL marks it
        // unlinked, hides the publish box and shows the connect icon.
        if (setting.getFacebookProfileUrl() != null && !setting.getFacebookProfileUrl().isEmpty()) {
            mIsFbConnected = true;
            mFbEnableCheckBox.setVisibility(View.VISIBLE);
            mFacebookConnectImageView.setImageResource(R.drawable.ic_connected_social_setting);
            // When linked, the box mirrors the stored publish flag, so a false flag unchecks it
            // even if it was checked before.
            if (setting.isEnableFacebookPublish()) {
                mFbEnableCheckBox.setChecked(true);
            } else {
                mFbEnableCheckBox.setChecked(false);
            }
        } else {
            mIsFbConnected = false;
            // INVISIBLE rather than GONE, so the row keeps its space in the layout.
            mFbEnableCheckBox.setVisibility(View.INVISIBLE);
            mFacebookConnectImageView.setImageResource(R.drawable.ic_connect_social_setting);
        }
        // The same rule again, for Twitter, checked independently, so one account can be linked
        // while the other is not.
        if (setting.getTwitterProfileUrl() != null && !setting.getTwitterProfileUrl().isEmpty()) {
            mIsTwitterConnected = true;
            mTwEnableCheckBox.setVisibility(View.VISIBLE);
            mTwitterConnectImageView.setImageResource(R.drawable.ic_connected_social_setting);
            if (setting.isEnableTwitterPublish()) {
                mTwEnableCheckBox.setChecked(true);
            } else {
                mTwEnableCheckBox.setChecked(false);
            }
        } else {
            mIsTwitterConnected = false;
            mTwEnableCheckBox.setVisibility(View.INVISIBLE);
            mTwitterConnectImageView.setImageResource(R.drawable.ic_connect_social_setting);
        }
    }

    @Override
    public void showFacebookConnectResponse(boolean isSuccess, String message) {
        // Only the link flag, the icon and the box visibility change. The box keeps whatever
        // checked state it had.
        if (isSuccess) {
            mIsFbConnected = true;
            mFbEnableCheckBox.setVisibility(View.VISIBLE);
            mFacebookConnectImageView.setImageResource(R.drawable.ic_connected_social_setting);
        } else {
            mFbEnableCheckBox.setVisibility(View.INVISIBLE);
            mIsFbConnected = false;
            mFacebookConnectImageView.setImageResource(R.drawable.ic_connect_social_setting);
        }
        // The message is shown whether the call succeeded or failed.
        showAlert(message);
    }

    @Override
    public void showTwitterConnectResponse(boolean isSuccess, String message) {
        if (isSuccess) {
            mTwEnableCheckBox.setVisibility(View.VISIBLE);
            mTwitterConnectImageView.setImageResource(R.drawable.ic_connected_social_setting);
            mIsTwitterConnected = true;
        } else {
            mIsTwitterConnected = false;
            mTwEnableCheckBox.setVisibility(View.INVISIBLE);
            mTwitterConnectImageView.setImageResource(R.drawable.ic_connect_social_setting);
        }
        showAlert(message);
    }

    @Override
    public void setPresenter(SocialSharingSettingContract.Presenter presenter) {
        // nothing for here
    }

    @Override
    public void showProgress() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void showAlert(String message) {
        // A null or empty message is replaced by the generic server error text, so a dialog is
        // always shown.
        if (message == null || message.isEmpty()) {
            AlertDialogManager.showAlertDialog(getActivity(), getString(R.string.server_error_message));
        } else {
            AlertDialogManager.showAlertDialog(getActivity(), message);
        }
    }

    @Override
    public void logoutUser() {
        // Clears the stored recent activity and the login state, opens the login screen and
        // finishes this activity along with the ones below it that share its affinity, so back
        // cannot return here.
        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext()).deleteAllRecentActivityData();
        LoginManager.getInstance().logoutUser(getActivity());
        startActivity(new Intent(getActivity(), LoginActivity.class));
        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    String getViewNameForLog() {
        return "Social Sharing Settings View";
    }

    /**
     * Holds only the title. getFragmentName always returns TAG.
     */
    public static class FragmentData implements BaseFragment.BaseFragmentData {
        String title;

        public FragmentData(String title) {
            this.title = title;
        }

        @Override
        public String getFragmentTitle() {
            return this.title;
        }

        @Override
        public String getFragmentName() {
            return SettingsSocialSharingFragment.TAG;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write and read order must match. The parcel holds the single title string.
            dest.writeString(this.title);
        }

        private FragmentData(Parcel in) {
            this.title = in.readString();
        }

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

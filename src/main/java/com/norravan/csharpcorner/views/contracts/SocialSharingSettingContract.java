/*
 * Declares the social sharing settings screen: the presenter fetches settings, connects Twitter
 * with a token, secret and profile URL or Facebook through an Activity, and toggles or disconnects
 * a channel by name, while the view shows SocialShareSetting data and a success flag and message
 * for each connect.
 */
package com.norravan.csharpcorner.views.contracts;

import android.app.Activity;
import android.content.Intent;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.SocialShareSetting;

public interface SocialSharingSettingContract {

    interface Presenter extends BasePresenter {

        void getSocialSharingSetting();

        void destroyInstances();

        void connectToTwitter(String oAuthToken, String oAuthTokenSecret, String profileUrl);

        void changeChannelStatus(String channel, boolean isChecked);

        void disconnectSocialMedia(String channel);

        void connectToFacebook(Activity activity);

        boolean isFacebookConnected();

        /**
         * Mirrors the Activity result callback, as LoginContract's presenter does.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    interface View extends BaseView<Presenter> {

        boolean isActive();

        void showNetworkErrorSnackBar();

        void setSettingData(SocialShareSetting settingData);

        void showTwitterConnectResponse(boolean isSuccess, String message);

        void showFacebookConnectResponse(boolean isSuccess, String message);
    }
}

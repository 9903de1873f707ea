package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.SocialShareSetting;

public interface PostStatusContract {

    interface Presenter extends BasePresenter {

        /**
         * isFacebookChecked and isTwitterChecked are each passed as a String, not as booleans.
         */
        void postStatus(String status, String isFacebookChecked, String isTwitterChecked);

        void enableSocialNetwork(String channel, boolean isChannelEnabled);

        void getSocialSetting();

        /**
         * The Twitter OAuth token, secret and profile URL are passed as three Strings in that
         * order.
         */
        void connectToTwitter(String oAuthToken, String oAuthTokenSecret, String profileUrl);

        /**
         * The View has showTwitterConnect and showFacebookConnect for the two connect prompts.
         */
        void requestForFacebookConnect(String accessToken);
    }

    interface View extends BaseView<Presenter> {

        boolean isActive();

        void showNetworkErrorSnackBar();

        void showEmptyStatusError();

        void onStatusPosted();

        void finishActivity();

        void setSettingData(SocialShareSetting settingData);

        void showTwitterConnect();

        void showFacebookConnect();
    }
}

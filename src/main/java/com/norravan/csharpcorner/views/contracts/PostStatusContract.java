package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.SocialShareSetting;

public interface PostStatusContract {

    interface Presenter extends BasePresenter {

        /**
         * channels and mentions are each passed as a single String, not as lists.
         */
        void postStatus(String status, String channels, String mentions);

        void enableSocialNetwork(String channel, boolean isChannelEnabled);

        void getSocialSetting();

        /**
         * The Twitter OAuth token, secret and user id are passed as three Strings in that order.
         */
        void connectToTwitter(String oAuthToken, String oAuthTokenSecret, String twitterId);

        /**
         * The View has showTwitterConnect and showFacebookConnect for the two connect prompts.
         */
        void requestForFacebookConnect(String profileUrl);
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

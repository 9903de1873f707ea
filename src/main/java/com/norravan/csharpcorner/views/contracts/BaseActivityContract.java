/*
 * Declares the interfaces for the host screen's tabs and navigation. Unlike the feature contracts,
 * its View does not extend BaseView. The View only checks connectivity and switches tabs or
 * screens. The Presenter hands out the home, user account, message and notification fragments and
 * reacts to tab clicks.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.views.fragments.BaseFragment;

public interface BaseActivityContract {
    interface View {

        boolean isNetworkConnected();

        void showLoginActivity();

        void showHomeFragment(int position);

        void showSocialNetworkTab();

        void showNotificationTab();

        void showMessageTab();

        void showHomeTab();
    }

    interface Presenter extends BasePresenter {

        BaseFragment getHomeFragement();

        BaseFragment getUserAccountFragement();

        BaseFragment getMessageFragement();

        BaseFragment getNotificationFragement();

        /**
         * Takes an int itemId, while the View's showHomeFragment takes an int position. The
         * interface itself does not relate the two values.
         */
        void changeHomeFragment(int itemId);

        void onUserTabClicked();

        void onHomeTabClicked();

        void onNotificationTabClicked();

        void onMessageTabClicked();

        void updateLogoutViews();
    }
}

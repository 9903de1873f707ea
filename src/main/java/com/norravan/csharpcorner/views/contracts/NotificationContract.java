/*
 * Declares a presenter that fetches or refreshes notifications and opens a profile, and a view
 * that shows NotificationDataModel items, an empty, server or network panel, or a profile screen.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.NotificationDataModel;

import java.util.List;

public interface NotificationContract {

    interface Presenter extends BasePresenter {

        void refreshNotifications();

        void getNotifications();

        /**
         * Pairs with the view's showUserProfileActivity, which takes the same name.
         */
        void startProfileActivity(String userUniqueName);
    }

    interface View extends BaseView<Presenter> {

        boolean isActive();

        void showEmptyView(boolean isVisible);

        void showServerErrorView(boolean isVisible);

        void showNetworkErrorView(boolean isVisible);

        void showNetworkErrorSnackBar();

        void showNotification(List<NotificationDataModel> notifications);

        void showUserProfileActivity(String userUniqueName);
    }
}

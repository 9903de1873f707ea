/*
 * Declares the presenter and view for a paged list of the account's comments; showData takes no
 * argument, so this interface passes no list to the view.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;

public interface MyAccountCommentContract {

    interface Presenter extends BasePresenter {

        void refreshData();

        void loadMoreData();

        void loadData();

        void retry();

        /**
         * Takes a userId, where the other contracts here pass a unique user name to
         * startProfileActivity.
         */
        void startProfileActivity(String userId);

        void destroyInstances();

        void clear();
    }

    interface View extends BaseView<Presenter> {

        boolean isActive();

        void showNetworkErrorSnackBar();

        void showNetworkErrorView(boolean isVisible);

        void showServerErrorView(boolean isVisible);

        void showRetryView(boolean isVisible);

        void showData();

        void showEmptyView(boolean isVisible);

        void showContentLoading(boolean isVisible);

        void showUserProfileActivity(String userId);
    }
}

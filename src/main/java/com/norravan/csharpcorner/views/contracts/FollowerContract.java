/*
 * Declares a paged follower list. The presenter loads, loads more, refreshes, clears and retries.
 * The view shows FollowerDataModel items with the loading, empty, network-error, server-error and
 * retry toggles, plus a network-error snackbar.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.FollowerDataModel;

import java.util.List;

public interface FollowerContract {
    interface Presenter extends BasePresenter{
        void loadData();
        void refreshData();
        void clear();
        void retry();
        void loadMoreData();
        void destroyInstances();
        /**
         * Takes a user unique name, as showUserProfileActivity does.
         */
        void startProfileActivity(String userUniqueName);
    }

    interface View extends BaseView<Presenter>{
        /**
         * FollowingContract.View shows the same FollowerDataModel type, so both lists share one
         * item model.
         */
        void showData(List<FollowerDataModel> data);
        void showContentLoading(boolean isVisible);
        void showEmptyView(boolean isVisible);
        void showNetworkErrorView(boolean isVisible);
        void showServerErrorView(boolean isVisible);
        void showRetryView(boolean isVisible);
        boolean isActive();
        void showUserProfileActivity(String userUniqueName);
        void showNetworkErrorSnackBar();
    }
}

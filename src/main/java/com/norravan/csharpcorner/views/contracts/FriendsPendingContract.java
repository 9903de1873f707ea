/*
 * Declares a paged list of pending friend requests over FriendsDataModel. The presenter loads,
 * loads more, refreshes, clears and retries. It accepts or rejects one request given its id, a
 * String action and the adapter position. The view toggles the loading, empty, network-error,
 * server-error and retry states.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.FriendsDataModel;

import java.util.List;

public interface FriendsPendingContract {
    interface Presenter extends BasePresenter{
        void loadData();
        void loadMoreData();
        void clear();
        void refreshData();
        void retryLoadData();
        void destroyInstances();
        void startProfileActivity(String userUniqueName);
        /**
         * Here the action is a String, while View.showData takes an int accept result.
         */
        void acceptRejectFriendRequest(String friendRequestId, String action, int adapterPosition);

    }

    interface View extends BaseView<Presenter>{
        /**
         * The list comes with an int accept result alongside it.
         */
        void showData(List<FriendsDataModel> friendList, int acceptResult);
        void showContentLoading(boolean isVisible);
        /**
         * Takes no boolean, unlike the other state toggles in this view.
         */
        void showEmptyProgress();
        void showEmptyView(boolean isVisible);
        void showNetworkErrorView(boolean isVisible);
        void showServerErrorView(boolean isVisible);
        void showRetryView(boolean isVisible);
        boolean isActive();
        void showUserProfileActivity(String userUniqueName);
        void showNetworkErrorSnackBar();

    }
}

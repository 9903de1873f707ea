/*
 * Declares a paged list of sent friend requests over FriendsDataModel. It has the same load,
 * load-more, refresh, clear and retry calls and state toggles as the pending-request contract.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.FriendsDataModel;

import java.util.List;

public interface FriendsSendRequestContract {
    interface Presenter extends BasePresenter{
        void loadData();
        void loadMoreData();
        void clear();
        void refreshData();
        void retryLoadData();
        void destroyInstances();
        void startProfileActivity(String userUniqueName);
        /**
         * Needs both the user id and the request type, plus the row position.
         */
        void cancelFriendRequest(String userId, String type, int position);

    }

    interface View extends BaseView<Presenter>{
        /**
         * The int here is named action, while the pending-request view names its int acceptResult.
         */
        void showData(List<FriendsDataModel> friendList, int action);
        void showContentLoading(boolean isVisible);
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

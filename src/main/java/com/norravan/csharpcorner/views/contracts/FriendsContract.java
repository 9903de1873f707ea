package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.FriendsDataModel;

import java.util.List;

public interface FriendsContract {
    interface Presenter extends BasePresenter{
        void loadData();
        void loadMoreData();
        void clear();
        void refreshData();
        void retryLoadData();
        void destroyInstances();
        void startProfileActivity(String url);
        /**
         * Argument order is friendUserId, receiverId, friendName, friendImage, friendStatus.
         * View.openChat uses the same order, so both must stay aligned.
         */
        void startChatFragment(String friendUserId, String receiverId, String friendName, String friendImage, String friendStatus);
        /**
         * The friend is identified by URL, and the int position identifies the list row.
         */
        void unFriend(String url, int adapterPosition);

    }

    interface View extends BaseView<Presenter>{
        void showData(List<FriendsDataModel> friendList);
        void showContentLoading(boolean isVisible);
        void showEmptyProgress();
        void showEmptyView(boolean isVisible);
        void showNetworkErrorView(boolean isVisible);
        void showServerErrorView(boolean isVisible);
        void showRetryView(boolean isVisible);
        boolean isActive();
        void showUserProfileActivity(String url);
        void openChat(String friendUserId, String receiverId, String friendName, String friendImage, String friendStatus);
        void showNetworkErrorSnackBar();

    }
}

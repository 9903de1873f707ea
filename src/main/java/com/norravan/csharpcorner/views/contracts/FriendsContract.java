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
        void startProfileActivity(String userUniqueName);
        /**
         * Argument order is authorTitle, authorId, authorName, authorUniqueName, userImageUrl.
         * View.openChat uses the same order, so both must stay aligned.
         */
        void startChatFragment(String authorTitle, String authorId, String authorName, String authorUniqueName, String userImageUrl);
        /**
         * The friend is identified by id, and the int position identifies the list row.
         */
        void unFriend(String friendId, int adapterPosition);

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
        void showUserProfileActivity(String userUniqueName);
        void openChat(String authorTitle, String authorId, String authorName, String authorUniqueName, String userImageUrl);
        void showNetworkErrorSnackBar();

    }
}

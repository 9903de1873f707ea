/*
 * Declares the list of followed users, with the same paging, refresh and error-state calls as
 * FollowerContract over FollowerDataModel items. Unfollowing takes the follower user id, the
 * target user id and the adapter position.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.FollowerDataModel;

import java.util.List;

public interface FollowingContract {
    interface Presenter extends BasePresenter {
        void loadData();
        void refreshData();
        void clear();
        void retry();
        void loadMoreData();
        void unFollow(String followerUserId, String toUserId, int adapterPosition);
        void destroyInstances();
        void startProfileActivity(String userUniqueName);
    }

    interface View extends BaseView<Presenter>{
        void showData(List<FollowerDataModel> data);
        void showContentLoading(boolean isVisible);
        void showEmptyView(boolean isVisible);
        void showNetworkErrorView(boolean isVisible);
        void showServerErrorView(boolean isVisible);
        void showRetryView(boolean isVisible);
        boolean isActive();
        /**
         * Takes only an int position, the same type as the adapterPosition argument of unFollow.
         */
        void removeFollowedMember(int position);
        void showUserProfileActivity(String userUniqueName);
        void showNetworkErrorSnackBar();

    }
}

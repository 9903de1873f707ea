package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.data.UserFeedData;

import java.util.List;

public interface FeedActivityContract {
    interface Presenter extends BasePresenter{
        void loadData();
        void loadMoreData();
        void clear();
        void refreshData();
        /**
         * This like takes no position. contentLike takes one as a String.
         */
        void like(String contentId, String contentType);
        /**
         * Adding and removing a bookmark share one signature. The int position matches the one
         * bookmarkCompleted receives.
         */
        void bookmarkContent(String contentId, String contentType, String url, int adapterPosition);
        void removeBookmarkContent(String contentId, String contentType, String url, int adapterPosition);
        /**
         * Position is a String here, unlike the int positions of the bookmark calls.
         */
        void contentLike(String contentId, String contentType, String position);
        /**
         * Argument order is contentId, url, contentType, which differs from the bookmark calls
         * (contentId, contentType, url), so callers must keep this order.
         */
        void submitReason(String contentId, String url, String contentType, String reasonId, String reason);
        void destroyInstances();
        void retry();
        void startProfileActivity(String url);

    }
    interface View extends BaseView<Presenter>{
        void showRecentActivity(List<UserFeedData> feedList);
        void showContentLoading(boolean isVisible);
        void showRetryView(boolean isVisible);
        void showNetworkErrorView(boolean isVisible);
        void showServerErrorView(boolean isVisible);
        void showNetworkErrorSnackBar();
        void bookmarkCompleted(String contentType, int position);
        boolean isActive();
        void showUserProfileActivity(String url);

    }

}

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
         * This like takes no emotion type id. contentLike takes one as a String.
         */
        void like(String contentId, String contentType);
        /**
         * Adding and removing a bookmark share one signature. The int position matches the one
         * bookmarkCompleted receives.
         */
        void bookmarkContent(String contentId, String contentTypeId, String contentType, int adapterPosition);
        void removeBookmarkContent(String contentId, String contentTypeId, String contentType, int adapterPosition);
        /**
         * The emotion type id is a String here, unlike the int positions of the bookmark calls.
         */
        void contentLike(String contentId, String contentType, String emotionTypeId);
        /**
         * Argument order is contentId, contentType, feedback, title, url, which differs from the
         * bookmark calls (contentId, contentTypeId, contentType), so callers must keep this order.
         */
        void submitReason(String contentId, String contentType, String feedback, String title, String url);
        void destroyInstances();
        void retry();
        void startProfileActivity(String userName);

    }
    interface View extends BaseView<Presenter>{
        void showRecentActivity(List<UserFeedData> feedList);
        void showContentLoading(boolean isVisible);
        void showRetryView(boolean isVisible);
        void showNetworkErrorView(boolean isVisible);
        void showServerErrorView(boolean isVisible);
        void showNetworkErrorSnackBar();
        void bookmarkCompleted(String message, int position);
        boolean isActive();
        void showUserProfileActivity(String userUniqueName);

    }

}

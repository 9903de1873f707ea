/*
 * Declares the presenter and view for one member's activity feed: loadData takes the member's
 * unique name, paging and refresh take nothing, and the view receives UserFeedData items with
 * loading, error and retry panels.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.data.UserFeedData;

import java.util.List;

public interface MemberFeedActivityContract {

    interface Presenter extends BasePresenter {

        void loadData(String userUniqueName);

        /**
         * Carries no user name, unlike loadData.
         */
        void loadMoreData();

        void refreshData();

        void retry();

        /**
         * The second parameter is the content type name.
         */
        void like(String contentId, String contentType);

        /**
         * Adds an emotion type id to the two arguments that like takes.
         */
        void contentLike(String contentId, String contentType, String emotionTypeId);

        void destroyInstances();

        void startProfileActivity(String userUniqueName);

        void bookmarkContent(String contentId, String contentTypeId, String
                contentType, int position);

        /**
         * Takes the same arguments as bookmarkContent. Both also carry the position.
         */
        void removeBookmarkContent(String contentId, String contentTypeId, String
                contentType, int position);

        /**
         * Takes five Strings; title and url follow the feedback text, so swapped values still
         * compile.
         */
        void submitReason(String contentId, String contentType,
                          String feedback, String title, String url);

        void clear();
    }

    interface View extends BaseView<Presenter> {

        boolean isActive();

        void showContentLoading(boolean isVisible);

        void showServerErrorView(boolean isVisible);

        void showNetworkErrorView(boolean isVisible);

        void showRetryView(boolean isVisible);

        void showNetworkErrorSnackBar();

        void showRecentActivity(List<UserFeedData> feeds);

        void showUserProfileActivity(String userUniqueName);
    }
}

package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.data.UserFeedData;

import java.util.List;

/**
 * Presenter and View for a member's feed, with paging, refresh, likes, bookmarks and reason
 * reports.
 */
public interface MemberFeedActivityContract {

    interface Presenter extends BasePresenter {

        void loadData(String userId);

        void loadMoreData();

        void refreshData();

        void retry();

        /**
         * The second parameter is named Token, capitalised as written.
         */
        void like(String postID, String Token);

        void contentLike(String contentType, String contentId, String memberId);

        void destroyInstances();

        void startProfileActivity(String userId);

        /**
         * position is an int index carried along with the content id and type.
         */
        void bookmarkContent(String contentId, String contentType, String
                bookmarkToken, int position);

        /**
         * Takes a bookmarkId where bookmarkContent takes a bookmarkToken. Both also carry the
         * position.
         */
        void removeBookmarkContent(String contentId, String contentType, String
                bookmarkId, int position);

        /**
         * Five Strings in a fixed order, so swapped arguments still compile.
         */
        void submitReason(String contentId, String contentType,
                          String selectedReason, String description, String memberId);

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

        void showUserProfileActivity(String userId);
    }
}

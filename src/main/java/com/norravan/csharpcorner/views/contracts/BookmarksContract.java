package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.Bookmark;

import java.util.List;

public interface BookmarksContract {
    interface View extends BaseView<Presenter> {

        boolean isActive();

        void showEmptyProgress();

        void showUserProfileActivity(String userName);

        void showContentLoading(boolean show);

        void showServerErrorView(boolean show);

        void showNetworkErrorView(boolean show);

        void showNetworkErrorSnackBar();

        void showBookmarksList(List<Bookmark> bookmarks, boolean isLoadingRemoved);

        void showRetryView(boolean show);

        void showEmptyView(boolean show);
    }

    /**
     * No setter for the content type exists, so every load, retry, paging and refresh call
     * carries contentType itself.
     */
    interface Presenter extends BasePresenter {

        void loadBookmarks(String contentType);

        void retryLoadData(String contentType);

        void startProfileActivity(String authorUniqname);

        void loadMoreData(String contentType);

        void refreshData(String contentType);

        /**
         * Takes two ints, contentTypeId and position, plus the content id as a String.
         */
        void removeBookmark(String contentId, int contentTypeId, int position);

        void destroyInstances();

    }
}

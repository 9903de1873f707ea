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

        void showContentLoading(boolean type);

        void showServerErrorView(boolean type);

        void showNetworkErrorView(boolean type);

        void showNetworkErrorSnackBar();

        void showBookmarksList(List<Bookmark> bookmarks, boolean isLoadingRemoved);

        void showRetryView(boolean type);

        void showEmptyView(boolean show);
    }

    /**
     * No setter for the author exists, so every load, retry, paging and refresh call carries
     * authorUniqname itself.
     */
    interface Presenter extends BasePresenter {

        void loadBookmarks(String authorUniqname);

        void retryLoadData(String authorUniqname);

        void startProfileActivity(String authorUniqname);

        void loadMoreData(String authorUniqname);

        void refreshData(String authorUniqname);

        /**
         * Takes two separate int positions, position and postPosition, plus the content type as a
         * String.
         */
        void removeBookmark(String contentType, int position, int postPosition);

        void destroyInstances();

    }
}

/*
 * Declares the interfaces for a content item's comment thread. loadData and retry take the content
 * id and type. loadMoreData takes none, so it pages on state from the last load. The View gets
 * top-level and child comment lists with a total count, and single updates through
 * updateCommentList. The Presenter also handles likes, posting, bookmarking and following the
 * author.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.ContentComment;

import java.util.List;

public interface ContentCommentsListContract {
    interface View extends BaseView<Presenter> {

        boolean isActive();

        void showUserProfileActivity(String userName);

        void showLoginActivity(int requestCode);

        void showNetworkError();

        void showServerErrorView(boolean show);

        void showNetworkErrorView(boolean show);

        void updateCommentList(ContentComment comment);

        /**
         * Takes two comment lists plus an int total size.
         */
        void showCommentsList(List<ContentComment> commentList, List<ContentComment> childCommentList, int totalSize);

        void showContentLoading(boolean show);

        void showHideLoadingView(boolean show);

        void showEmptyView(boolean show);

        void showError(String message);

    }

    interface Presenter extends BasePresenter {

        void like(String contentType, String commentId);

        /**
         * The content type comes first and contentId second, and with six Strings a swapped order
         * still compiles.
         */
        void postComment(String contentType, String contentId, String parentId, String comment, String mentionedUsers, String mentionedUserIds);

        void destroyInstances();

        void startProfileActivity(String profileName);

        void loadData(String contentId, String contentType);

        /**
         * Takes no arguments, unlike loadData and retry, so paging only works after a load has
         * stored the content id and type.
         */
        void loadMoreData();

        void retry(String contentId, String contentType);

        /**
         * Carries an int position along with three Strings, unlike the three-argument
         * bookmarkContent in ContentDetailContracts.
         */
        void bookmarkContent(String contentId, String contentTypeId, String contentType, int position);

        /**
         * Takes the follower's id first and the author's id second. Both are Strings, so a swapped
         * call still compiles.
         */
        void followAuthor(String followerUserId, String authorId);
    }
}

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

        void showServerErrorView(boolean type);

        void showNetworkErrorView(boolean type);

        void updateCommentList(ContentComment comment);

        /**
         * Takes two comment lists plus an int position.
         */
        void showCommentsList(List<ContentComment> commentList, List<ContentComment> siteContentComments, int position);

        void showContentLoading(boolean type);

        void showHideLoadingView(boolean type);

        void showEmptyView(boolean show);

        void showError(String message);

    }

    interface Presenter extends BasePresenter {

        void like(String contentId, String userLoginKey);

        /**
         * The comment id comes first and contentId second, and with six Strings a swapped order
         * still compiles.
         */
        void postComment(String commentId, String contentId, String comment, String parentId, String userLoginKey, String authorUniqueName);

        void destroyInstances();

        void startProfileActivity(String profileName);

        void loadData(String type, String userLoginKey);

        void loadMoreData();

        void retry(String type, String userLoginKey);

        /**
         * The position is the only int among the arguments.
         */
        void bookmarkContent(String contentType, String enumContentId, String userLoginKey, int position);

        void followAuthor(String follow, String authorUniqueName);
    }
}

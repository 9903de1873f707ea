package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.ContentComment;

import java.util.List;

public interface ContentChildCommentsListContract {
    interface View extends BaseView<Presenter> {

        boolean isActive();

        void updateCommentList(ContentComment comment);

        void showUserProfileActivity(String userName);

        void showLoginActivity(int reuestCode);

        void showNetworkError();

        void showServerErrorView(boolean show);

        void showNetworkErrorView(boolean show);

        void showChildCommentsList(List<ContentComment> list);

        void showEmptyView(boolean show);

        void showParentCommentView(ContentComment comment);

    }

    interface Presenter extends BasePresenter {

        /**
         * The content type comes first here, as in like in ContentCommentsListContract.
         */
        void like(String contentType, String commentId);

        /**
         * The last two arguments differ from postComment in ContentCommentsListContract. All six
         * are Strings, so a mismatch still compiles.
         */
        void postComment(String contentType, String contentId, String parentId, String comment, String parentUserId, String contentOwnerId);

        void destroyInstances();

        void startProfileActivity(String userName);

        void loadChildComments(String commentId, String contentType, String userId);
    }
}

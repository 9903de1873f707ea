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

        void showServerErrorView(boolean type);

        void showNetworkErrorView(boolean type);

        void showChildCommentsList(List<ContentComment> list);

        void showEmptyView(boolean show);

        void showParentCommentView(ContentComment comment);

    }

    interface Presenter extends BasePresenter {

        /**
         * The login key comes first here, which is the reverse of like in
         * ContentCommentsListContract.
         */
        void like(String userLoginKey, String commentId);

        /**
         * The argument order differs from postComment in ContentCommentsListContract. All six are
         * Strings, so a mismatch still compiles.
         */
        void postComment(String contentId, String userLoginKey, String comment, String commentId, String parentId, String authorUniqname);

        void destroyInstances();

        void startProfileActivity(String userName);

        void loadChildComments(String contentId, String commentId, String userLoginKey);
    }
}

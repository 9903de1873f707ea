package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.ContentReactionData;

import java.util.List;

public interface ReactedUsersListContract {

    interface Presenter extends BasePresenter {

        /**
         * Four Strings in a fixed order: content id, type, login user id, emotion type id. Swapping
         * them still compiles.
         */
        void getContentReactions(String contentId, String contentType, String loginUserId, String emotionTypeId);

        /**
         * Takes no arguments, unlike getContentReactions.
         */
        void loadMoreData();

        void retry();
    }

    interface View extends BaseView<Presenter> {

        boolean isActive();

        void showNetworkErrorSnackBar();

        void showNetworkErrorView(boolean isVisible);

        void showServerErrorView(boolean isVisible);

        void showContentLoading(boolean isVisible);

        void showReactedUsersList(List<ContentReactionData> reactions);
    }
}

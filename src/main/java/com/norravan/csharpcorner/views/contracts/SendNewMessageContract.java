package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;

public interface SendNewMessageContract {

    interface Presenter extends BasePresenter {

        /**
         * Four Strings in order: update id, update type, user id, message. Swapping them still
         * compiles.
         */
        void sendMessage(String updateId, String updateType, String userId, String message);

        void destroyInstances();
    }

    interface View extends BaseView<Presenter> {

        boolean isActive();

        void showNetworkErrorSnackBar();

        void showEmptyStatusError();

        void finishActivity();
    }
}

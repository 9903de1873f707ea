package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;

public interface SendNewMessageContract {

    interface Presenter extends BasePresenter {

        /**
         * Four Strings in order: sendTo, type, subject, body. Swapping them still compiles.
         */
        void sendMessage(String sendTo, String type, String subject, String messageBody);

        void destroyInstances();
    }

    interface View extends BaseView<Presenter> {

        boolean isActive();

        void showNetworkErrorSnackBar();

        void showEmptyStatusError();

        void finishActivity();
    }
}

/*
 * Pairs a presenter that submits one event registration with a view that reports field errors,
 * network failure and a closing message.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;

public interface JoinEventContract {

    interface Presenter extends BasePresenter {
        /**
         * All six arguments are Strings, so only the caller keeps them in order.
         */
        void joinEvent(String chapterId, String eventId, String firstName, String lastName,
                       String email, String contactNo);

        void destroyInstances();
    }

    interface View extends BaseView<Presenter> {

        void showNetworkErrorSnackBar();

        void showAlertForFinish(String message);

        void showFirstNameEmptyError();

        void showEmailEmptyError();

        void showInvalidEmailError();

        void showContactNoEmptyError();
    }
}

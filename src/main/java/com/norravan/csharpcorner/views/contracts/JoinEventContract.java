package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;

/**
 * Presenter and View for joining an event. The View has separate error callbacks for first name,
 * email and contact number.
 */
public interface JoinEventContract {

    interface Presenter extends BasePresenter {
        /**
         * Takes six field values as Strings, so swapped arguments still compile.
         */
        void joinEvent(String fName, String lName, String email, String contactNo,
                       String companyName, String companyDesignation);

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

package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;

/**
 * The View is declared before the Presenter here. It still binds to this contract's Presenter.
 */
public interface PhoneVerificationContract {

    interface View extends BaseView<Presenter> {

        boolean isActive();

        void showNextFragment(String countryCode, String mobilePhone);

        void setMobileNumberWithCode(String countryCode, String mobilePhone);

        void showNetworkErrorSnackBar();

        void showWaitSmsDialog(String countryCode, String mobileNumber);
    }

    interface Presenter extends BasePresenter {

        /**
         * Takes one combined number, while verifyPhoneNumber takes the country code and number
         * separately.
         */
        void checkMobileNumber(String phoneNumber);

        void verifyPhoneNumber(String countryCode, String phoneNumber);

        void authorizeCode(String code);

        void destroyInstances();

        void showNetworkError();
    }
}

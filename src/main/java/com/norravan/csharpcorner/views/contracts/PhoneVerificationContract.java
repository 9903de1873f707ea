/*
 * Declares a phone verification flow whose presenter checks a number, verifies it with a type,
 * authorizes a received code and can report network errors, while its view shows the next step or
 * an SMS wait dialog, each given the number and a verification code.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;

public interface PhoneVerificationContract {

    interface View extends BaseView<Presenter> {

        boolean isActive();

        void showNextFragment(String mobileNumber, String verificationCode);

        void setMobileNumberWithCode(String mobileNumber, String verificationCode);

        void showNetworkErrorSnackBar();

        void showWaitSmsDialog(String mobileNumber, String verificationCode);
    }

    interface Presenter extends BasePresenter {

        /**
         * Takes one combined number, while verifyPhoneNumber takes the number and a type
         * separately.
         */
        void checkMobileNumber(String phoneNumber);

        void verifyPhoneNumber(String mobileNumber, String type);

        void authorizeCode(String code);

        void destroyInstances();

        void showNetworkError();
    }
}

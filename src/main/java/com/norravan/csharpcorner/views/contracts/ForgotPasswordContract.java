/*
 * The presenter takes an email for a password reset. The view shows a reset alert message, or
 * separate errors for an empty and an invalid email.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;

public interface ForgotPasswordContract {
    interface Presenter extends BasePresenter{
        void forgotPassword(String email);
    }

    interface View extends BaseView<ForgotPasswordContract.Presenter>{
        void showResetPasswordAlert(String message);
        void showEmptyEmailError();
        void showInvalidEmailError();
    }
}

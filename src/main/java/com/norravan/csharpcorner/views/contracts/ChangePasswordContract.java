/*
 * Declares one save of three password fields. The View has separate callbacks for each empty
 * field, for a mismatch, for a too-short value and for a general alert. It also has clear, which
 * resets the form.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;

public interface ChangePasswordContract {
    interface View extends BaseView<Presenter>
    {
        boolean isActive();

        void showNetworkErrorSnackBar();

        void showErrorAlert(String alertMessage);

        void clear();
        /**
         * Takes an int that names which field is too short, so one method covers all three
         * password inputs.
         */
        void showSmallLengthPasswordError(int passwordFieldId);
        void showEmptyNewPasswordError();
        void showEmptyConfirmPasswordError();
        void showEmptyCurrentPasswordError();
        void showPasswordMismatchedError();
    }

    interface Presenter extends BasePresenter
    {
        void save(String currentPassword, String newPassword, String confirmPassword);
    }
}

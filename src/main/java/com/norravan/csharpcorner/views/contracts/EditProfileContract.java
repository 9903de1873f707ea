/*
 * Pairs a presenter that takes a User to edit with a view that can finish with a String message,
 * show a network-error snackbar and answer isActive.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.User;

public interface EditProfileContract {

    interface View extends BaseView<Presenter>{
        void finishActivity(String message);
        void showNetworkErrorSnackBar();
        boolean isActive();
    }

    interface Presenter extends BasePresenter{
        void editUser( User user);
        void destroyInstances();
    }
}

/*
 * Declares a single save of an email address. Its View has no isActive method and only reports an
 * empty field or a network error.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;

public interface ChangeEmailContract {
    interface View extends BaseView<Presenter>
    {

        void showEmptyEmailError();
        void showNetworkErrorSnackBar();
    }
    interface Presenter extends BasePresenter
    {
        void save(String emailAddress);
    }
}

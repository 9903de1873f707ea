/*
 * Declares a single save of a mobile number. The View tells an empty entry apart from an invalid
 * one, so a presenter can report them separately.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;

public interface ChangeMobileNoContract {
    interface View extends BaseView<Presenter>
    {
        boolean isActive();

        void showEmptyMobileError();
        void showInvalidMobileNoError();
        void showNetworkErrorSnackBar();
    }

    interface Presenter extends BasePresenter
    {
        void save(String mobileNo);
    }
}

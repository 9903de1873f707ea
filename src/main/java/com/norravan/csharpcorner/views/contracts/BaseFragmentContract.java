/*
 * A minimal contract whose View only reports network connectivity and whose Presenter adds nothing
 * to BasePresenter.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;

public interface BaseFragmentContract {
    interface View{

        boolean isNetworkConnected();
    }

    interface Presenter extends BasePresenter{
    }
}

/*
 * Declares a presenter and view pair that adds nothing to BasePresenter and BaseView.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;

public interface SettingsContract {

    interface Presenter extends BasePresenter {

    }

    interface View extends BaseView<Presenter> {
    }
}

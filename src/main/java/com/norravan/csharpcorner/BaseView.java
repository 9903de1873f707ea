package com.norravan.csharpcorner;

/**
 * Base for all Views, with setPresenter() to link the view to its presenter
 * and common operations like showProgress, hideProgress etc.
 */

public interface BaseView<T> {

    /**
     * Links the view to its presenter, where T is the presenter type this view works with.
     */
    void setPresenter(T presenter);

    void showProgress();

    void hideProgress();

    void showAlert(String message);

    void logoutUser();

    /**
     * Lets a presenter check connectivity without holding an Android Context itself.
     */
    boolean isNetworkConnected();
}

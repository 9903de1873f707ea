package com.norravan.csharpcorner;

/**
 * Base for all Presenters.
 */

public interface BasePresenter {

    /**
     * Starts the presenter. BaseActivity calls this right after constructing its presenter, before
     * it loads any of its own views.
     */
    void start();

}

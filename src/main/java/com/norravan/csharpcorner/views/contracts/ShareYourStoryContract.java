/*
 * Declares a presenter that posts one story as a String and a view that reports an empty story,
 * shows the result message and finishes.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;

public interface ShareYourStoryContract {

    interface Presenter extends BasePresenter {

        void postStory(String story);

        void destroyInstances();
    }

    interface View extends BaseView<Presenter> {

        boolean isActive();

        void showNetworkErrorSnackBar();

        void showEmptyDetailError();

        void onStoryPosted(String message);

        void finishActivity();
    }
}

/*
 * Declares a feedback form. Its presenter sends a subject and a message, and retryLoadData takes
 * the same two strings again. The view shows network-error states and answers isActive.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;

public interface FeedbackContract {
    interface Presenter extends BasePresenter{
        void sendFeedback(String subject, String message);
        void showNetworkError();
        void retryLoadData(String subject, String message);
        void destroyInstances();
    }

    interface View extends BaseView<Presenter>{
        void showNetworkErrorView();
        void showNetworkView(boolean isVisible);
        boolean isActive();
    }
}

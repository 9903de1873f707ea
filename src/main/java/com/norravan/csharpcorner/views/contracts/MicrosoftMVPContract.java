/*
 * Declares a presenter that saves a count and a profile URL, both as Strings, and a view that
 * shows them, reports either one empty or clears the URL input.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;

public interface MicrosoftMVPContract {

    interface Presenter extends BasePresenter {

        void save(String noOfTimes, String profileUrl);

        void destroy();
    }

    interface View extends BaseView<Presenter> {

        boolean isActive();

        void showMsMvpInfo(String noOfTimes, String profileUrl);

        void showEmptyProfileError();

        void showEmptyNoOfTimesError();

        void showNetworkErrorSnackBar();

        void clearProfileUrlEditText();
    }
}

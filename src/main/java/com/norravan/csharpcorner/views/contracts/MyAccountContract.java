/*
 * Declares a presenter that fetches member details, optionally without a progress indicator, and
 * logs out, plus a view that shows MyAccountData, error panels or a logout view.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.MyAccountData;

public interface MyAccountContract {

    interface Presenter extends BasePresenter {

        /**
         * The boolean tells the presenter whether to load without the progress indicator.
         */
        void getMemberDetail(boolean isSilentRequest);

        void destroyInstances();

        void logout();
    }

    interface View extends BaseView<Presenter> {

        /**
         * Each error-panel method takes a visibility flag, so one method both shows and hides its
         * panel.
         */
        void showServerErrorView(boolean isVisible);

        void showNetworkErrorView(boolean isVisible);

        void showNetworkErrorSnackBar();

        void showLogoutView();

        void showMemberDetails(MyAccountData data);

        boolean isActive();
    }
}

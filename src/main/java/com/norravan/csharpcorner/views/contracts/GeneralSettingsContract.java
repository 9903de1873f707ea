/*
 * Declares a settings screen. Its presenter fetches GeneralSetting data, with a flag for showing a
 * loader. It updates auto-approval of friend requests as an int, not a boolean.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.GeneralSetting;

public interface GeneralSettingsContract {
    interface Presenter extends BasePresenter{
        void getGeneralSettings(boolean isShowLoader);
        void updateAutoApproveFriendRequest(int isAutoApprove);
        /**
         * Named destroy, unlike the destroyInstances method of contracts such as FollowerContract.
         */
        void destroy();
    }

    interface View extends BaseView<Presenter>{
        void setGeneralSettingData(GeneralSetting generalSetting);
        boolean isActive();
        void showNetworkErrorSnackBar();
        void showNetworkErrorView(boolean isVisible);
        void showServerErrorView(boolean isVisible);
    }
}

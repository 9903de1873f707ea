/*
 * Declares the interfaces for editing a user's certification entries. Each Presenter change has a
 * matching View callback that carries a message and, for update and delete, the row position.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.GeneralSetting;

public interface CertificationContract {
    interface View extends BaseView<Presenter>
    {
        boolean isActive();

        void showNetworkErrorSnackBar();

        void updateListView(GeneralSetting.GetCertification certification, int position, String message);

        void addItem(GeneralSetting.GetCertification certification, String message);

        void deleteItem(int position, String message);
    }

    interface Presenter extends BasePresenter
    {
        void update(GeneralSetting.GetCertification certification, int position);
        /**
         * Takes the name and issuer as two Strings rather than a GetCertification. The View's
         * addItem later receives the full object.
         */
        void save(String certificationName, String certificationIssuer);
        /**
         * Named destroy rather than destroyInstances, unlike the other presenters in these
         * contracts.
         */
        void destroy();
        void delete(GeneralSetting.GetCertification certification, int position);
    }
}

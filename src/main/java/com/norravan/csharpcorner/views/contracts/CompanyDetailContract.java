/*
 * Declares the interfaces for one company profile. getCompanyDetail fetches it by String id, and
 * the View shows it as a CompanyDetails object or toggles server and network error views.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.CompanyDetails;

public interface CompanyDetailContract {
    interface View extends BaseView<Presenter> {

        boolean isActive();

        void showNetworkErrorSnackBar();

        void showServerErrorView(boolean show);

        void showCompanyDetails(CompanyDetails companyDetails);

        void showNetworkErrorView(boolean show);
    }

    interface Presenter extends BasePresenter {

        void destroyInstances();

        void getCompanyDetail(String companyId);
    }
}

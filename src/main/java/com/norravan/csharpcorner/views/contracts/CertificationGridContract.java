/*
 * Declares the interfaces for a list of certification exams, shown as CertificationExamDataModel
 * items. The Presenter loads and retries without arguments. The View toggles error and empty
 * views, or shows a network snackbar.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.CertificationExamDataModel;

import java.util.List;

public interface CertificationGridContract {
    interface Presenter extends BasePresenter
    {
        void destroyInstances();
        void loadData();
        void showNetworkError();
        void retryLoadData();
    }

    interface View extends BaseView<Presenter>
    {
        boolean isActive();

        void showCertificationList(List<CertificationExamDataModel> certificationDataModelList);

        void showServerErrorView(boolean show);

        void showNetworkErrorView(boolean show);

        void showNetworkErrorSnackBar();

        void showEmptyView(boolean show);
    }
}

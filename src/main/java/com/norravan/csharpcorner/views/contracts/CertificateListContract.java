/*
 * Declares the interfaces for a paged certificate list. The Presenter's load, paging and retry
 * methods take no arguments. The View has loading, network and server error toggles and a
 * snackbar, but no empty-view or retry-view method.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.Certificate;

import java.util.List;

public interface CertificateListContract {
    interface Presenter extends BasePresenter
    {
        void destroyInstances();
        void loadData();
        void loadMoreData();
        void retryLoadData();
    }

    interface View extends BaseView<Presenter>
    {
        boolean isActive();

        void showCertificateList(List<Certificate> certificates);
        void showContentLoading(boolean show);
        void showNetworkErrorView(boolean show);
        void showServerErrorView(boolean show);
        void showNetworkErrorSnackBar();
    }
}

/*
 * Declares a job detail screen. Its presenter fetches one job by job id and user id, and its view
 * shows a JobDetailDataModel with network-error, server-error and snackbar states.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.JobDetailDataModel;

public interface JobDetailsContract {

    interface Presenter extends BasePresenter {
        /**
         * Needs both the job id and the user id.
         */
        void getJobDetails(String jobId, String userId);
    }

    interface View extends BaseView<Presenter>{
        void showDetails(JobDetailDataModel detail);
        void showNetworkErrorView(boolean isVisible);
        void showNetworkErrorSnackBar();
        void showServerErrorView(boolean isVisible);
        boolean isActive();
    }
}

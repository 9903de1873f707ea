/*
 * Declares a presenter that fetches jobs for a location given as text and a view that renders
 * JobDataModel items or a network or server error panel.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.JobDataModel;

import java.util.List;

public interface LocationWiseJobsContract {

    interface Presenter extends BasePresenter {

        void destroyInstances();

        void getJobs(String location);
    }

    interface View extends BaseView<Presenter> {

        boolean isActive();

        void showNetworkErrorView(boolean isVisible);

        void showServerErrorView(boolean isVisible);

        void showJobsList(List<JobDataModel> jobs);

        void showNetworkErrorSnackBar();
    }
}

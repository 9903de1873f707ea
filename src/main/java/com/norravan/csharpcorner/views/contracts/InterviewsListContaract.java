/*
 * Declares a paged list of interview questions with sort and filter layouts. The presenter loads
 * questions by type, unique name, job function id and category id. It also fetches categories and
 * job functions, and offers refresh, retry and load-more. The view shows the InterviewQuestion,
 * InterviewCategory and JobFunction lists and toggles the loading, network-error, server-error,
 * retry and empty states.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.InterviewCategory;
import com.norravan.csharpcorner.views.models.InterviewQuestion;
import com.norravan.csharpcorner.views.models.JobFunction;

import java.util.List;

public interface InterviewsListContaract {
    interface Presenter extends BasePresenter {
        /**
         * The parameter names are type, uniqueName, jobFunctionId and categoryId.
         */
        void loadData(String type, String uniqueName, String jobFunctionId, String categoryId);
        void refreshData();
        void showNetworkError();
        void retryLoadData();
        void destroyInstances();
        /**
         * Passes the category type and unique name together.
         */
        void getInterviewCategories(String type, String uniqueName);
        /**
         * Job functions are looked up by unique name.
         */
        void getJobFunctions(String uniqueName);
        /**
         * Opening the sort and filter layouts takes no arguments on the presenter side.
         */
        void openSortLayout();
        void openFilterLayout();
        void loadMoreData();
    }

    interface View extends BaseView<Presenter>{
        void showRecentInterviewQuestionsList(List<InterviewQuestion> recentInterviewQuestionsList);
        /**
         * The parameter here is named isLoading, while the other state toggles take isVisible.
         */
        void showContentLoading(boolean isLoading);
        void showNetworkErrorView(boolean isVisible);
        void showServerErrorView(boolean isVisible);
        void showRetryView(boolean isVisible);
        void showEmptyView(boolean isVisible);
        void showCategories(List<InterviewCategory> categories);
        void showJobFunctions(List<JobFunction> jobFunctions);
        /**
         * The view declares its own onRefresh, separate from Presenter.refreshData.
         */
        void onRefresh();
        boolean isActive();
        void showNetworkErrorSnackBar();
    }
}

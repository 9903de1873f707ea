/*
 * Declares the View and Presenter interfaces for a paged list of career posts. The items use
 * AnswerDataModel, the same model as the answers list. Sort and filter state is a
 * CareerFragment.CareerFilter. The View gets the career periods through showCareerPeriod to fill
 * its filter choices.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.fragments.CareerFragment;
import com.norravan.csharpcorner.views.models.AnswerDataModel;
import com.norravan.csharpcorner.views.models.ForumsPeriodDataModel;

import java.util.List;

public interface CareerListContract {
    interface View extends BaseView<Presenter> {

        boolean isActive();

        void showCareersList(List<AnswerDataModel> list);

        void showContentLoading(boolean show);

        void showServerErrorView(boolean show);

        void showNetworkErrorView(boolean show);

        void showNetworkErrorSnackBar();

        void showRetryView(boolean show);

        void showEmptyView(boolean show);

        void showDetailsActivity(AnswerDataModel answerDataModel);

        void showSortView();

        void showFilterView();

        void showCareerPeriod(List<ForumsPeriodDataModel> list);
    }

    interface Presenter extends BasePresenter {

        /**
         * Only the first load takes a category. Refresh, paging and retry take none, so they
         * depend on state the presenter already holds.
         */
        void loadData(String category);

        void refreshData();

        void loadMoreData();

        void showNetworkError();

        void openContentDetails(AnswerDataModel answerDataModel);

        void retryLoadData();

        void getCareerPeriod();

        void destroyInstances();

        CareerFragment.CareerFilter getmCareerFilter();

        void setmCareerFilter(CareerFragment.CareerFilter careerFilter);

        void openSortLayout();

        void openFilterLayout();
    }
}

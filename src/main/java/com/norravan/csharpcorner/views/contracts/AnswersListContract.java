/*
 * Declares the View and Presenter interfaces for a paged, filterable list of forum answers. The
 * Presenter loads, refreshes and pages AnswerDataModel items, and fetches forum categories and
 * time periods. The View shows those lists, the sort and filter layouts, and loading, empty and
 * error states. The current filter is an AnswersFragment.AnswerFilter read and replaced through
 * the getter and setter pair.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.fragments.AnswersFragment;
import com.norravan.csharpcorner.views.models.AnswerDataModel;
import com.norravan.csharpcorner.views.models.ForumCategory;
import com.norravan.csharpcorner.views.models.ForumsPeriodDataModel;

import java.util.List;

public interface AnswersListContract {
    interface View extends BaseView<Presenter> {

        boolean isActive();

        void showAnswersList(List<AnswerDataModel> list);

        void showContentLoading(boolean show);

        void showServerErrorView(boolean show);

        void showNetworkErrorView(boolean show);

        void showNetworkErrorSnackBar();

        void showRetryView(boolean show);

        void showDetailsActivity(AnswerDataModel answerDataModel);

        void showForumCategories(List<ForumCategory> list);

        void showForumPeriod(List<ForumsPeriodDataModel> list);

        void showSortView();

        void showFilterView();

        void showEmptyView(boolean show);
    }

    interface Presenter extends BasePresenter {

        /**
         * Loading, refresh and paging take no arguments, so any category or period they use has to
         * come from state held by the presenter, such as the filter given to setmAnswerFilter.
         */
        void loadData();

        void showNetworkError();

        void refreshData();

        void loadMoreData();

        void openContentDetails(AnswerDataModel answerDataModel);

        void getCategoryList();

        void getForumPeriod();

        void retryLoadData();

        void destroyInstances();

        /**
         * AnswerFilter is nested in AnswersFragment, so this contract depends on that fragment
         * class.
         */
        AnswersFragment.AnswerFilter getmAnswerFilter();

        void setmAnswerFilter(AnswersFragment.AnswerFilter myAnswerFilter);

        void openSortLayout();

        void openFilterLayout();
    }
}

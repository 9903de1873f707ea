/*
 * Declares a learning screen whose presenter fetches categories and then the tutorial series of
 * one category, while the view shows either list or a loading, empty, server or network panel.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.LearnCategoryDataModel;
import com.norravan.csharpcorner.views.models.TutorialSeries;

import java.util.List;

public interface LearnContract {

    interface Presenter extends BasePresenter {
        void loadMoreData();

        void getCategories();

        /**
         * Takes the category as an int, unlike the String ids used by the other contracts in this
         * package.
         */
        void getTutorialSeries(int categoryId);

        void retry();
    }

    interface View extends BaseView<Presenter> {

        boolean isActive();

        void showEmptyView(boolean isVisible);

        void showServerErrorView(boolean isVisible);

        void showNetworkErrorView(boolean isVisible);

        void showContentLoading(boolean isVisible);

        void showNetworkErrorSnackBar();

        void showLearnCategories(List<LearnCategoryDataModel> categories);

        void showTutorialSeries(List<TutorialSeries> tutorialSeries);
    }
}

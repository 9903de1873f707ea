/*
 * Declares a presenter and view for a category list with no paging: the presenter only loads,
 * retries and opens a category. openCategoryDetail and showCategoryDetailActivity both take a
 * CategoryDataModel, so the chosen model can reach the view unchanged. The network, server and
 * empty states each take their own boolean show flag.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.CategoryDataModel;

import java.util.List;

public interface TechnologiesListContract {

    interface Presenter extends BasePresenter {

        void loadData();

        void retryLoadData();

        void destroyInstances();

        void showNetworkError();

        void openCategoryDetail(CategoryDataModel categoryDataModel);
    }


    interface View extends BaseView<Presenter> {

        void showCategoryList(List<CategoryDataModel> categoryDataModelList);

        void showNetworkErrorView(final boolean show);

        void showServerErrorView(final boolean show);

        void showNetworkErrorSnackBar();

        void showCategoryDetailActivity(CategoryDataModel categoryDataModel);

        void showEmptyView(final boolean show);

        boolean isActive();
    }
}

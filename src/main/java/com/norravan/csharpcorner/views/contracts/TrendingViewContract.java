/*
 * Declares a presenter and view for a trending content list that can be refreshed but has no
 * load-more entry. Items use ContentDataModel from the data package, and openContentDetails and
 * showDetailsActivity share that type. Each error, retry and empty state takes a show flag, so one
 * method both shows and hides it.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.data.ContentDataModel;

import java.util.List;

public interface TrendingViewContract {

    interface Presenter extends BasePresenter {
        void showNetworkError();

        void loadData();

        void refreshData();

        void destroyInstances();

        void retryLoadData();

        void openContentDetails(ContentDataModel contentDataModel);
    }

    interface View extends BaseView<Presenter> {

        void showContentList(List<ContentDataModel> contentModelList);

        void showNetworkErrorView(boolean show);

        void showNetworkErrorSnackBar();

        void showDetailsActivity(ContentDataModel contentDataModel);

        void showRetryView(final boolean show);

        void showServerErrorView(final boolean show);

        void showEmptyView(final boolean show);

        boolean isActive();
    }
}

/*
 * Declares the interfaces for a paged content feed of ContentDataModel items. Load, paging,
 * refresh and retry take no arguments. Opening an item or an author's profile goes through the
 * Presenter to the View's matching show method.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.data.ContentDataModel;

import java.util.List;

public interface ContentViewContract {
    interface Presenter extends BasePresenter {

        void loadData();

        void loadMoreData();

        void refreshData();

        void showNetworkError();

        void openContentDetails(ContentDataModel contentDataModel);

        void retryLoadData();

        void destroyInstances();

        void startProfileActivity(String userName);

    }

    interface View extends BaseView<Presenter> {

        boolean isActive();

        void showContentList(List<ContentDataModel> list);

        void showContentLoading(boolean show);

        void showServerErrorView(boolean show);

        void showNetworkErrorSnackBar();

        void showRetryView(boolean show);

        void showDetailsActivity(ContentDataModel contentDataModel);

        void showUserProfileActivity(String userName);

        /**
         * Named showNetworkView here, where most of these Views use showNetworkErrorView for the
         * same role.
         */
        void showNetworkView(boolean show);

        void showEmptyView(boolean show);
    }
}

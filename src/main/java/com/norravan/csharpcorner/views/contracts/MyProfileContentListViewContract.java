/*
 * Declares the presenter and view for a profile's content list: the presenter fetches content
 * categories for a content type id, then loads, pages, refreshes or retries one list picked by
 * category id and status, and hands profile and detail openings to the view's
 * showUserProfileActivity and showDetailsActivity.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.ContentCategory;
import com.norravan.csharpcorner.views.models.MyProfileContentListDataModel;

import java.util.List;

public interface MyProfileContentListViewContract {

    interface Presenter extends BasePresenter {

        void getContentCategories(String contentTypeId);

        /**
         * categoryId and status together select one list. loadMoreData, refreshData and
         * retryLoadData take the same pair in the same order.
         */
        void loadData(String categoryId, String status);

        void loadMoreData(String categoryId, String status);

        void refreshData(String categoryId, String status);

        void retryLoadData(String categoryId, String status);

        void startProfileActivity(String userUniqueName);

        void openContentDetails(MyProfileContentListDataModel content);

        void destroyInstances();

        /**
         * Takes no arguments; the view offers both a snackbar and a network panel for such errors.
         */
        void showNetworkError();
    }

    interface View extends BaseView<Presenter> {

        boolean isActive();

        void showEmptyView(boolean isVisible);

        void showServerErrorView(boolean isVisible);

        void showRetryView(boolean isVisible);

        void showNetworkView(boolean isVisible);

        /**
         * The parameter name starts with a capital letter; this is only a name and does not change
         * callers.
         */
        void showContentList(List<MyProfileContentListDataModel> Content);

        void showNetworkErrorSnackBar();

        void showContentLoading(boolean isVisible);

        /**
         * The parameter holds ContentCategory items.
         */
        void showContentCategories(List<ContentCategory> contentCategories);

        void showUserProfileActivity(String userUniqueName);

        void showDetailsActivity(MyProfileContentListDataModel content);
    }
}

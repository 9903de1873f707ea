/*
 * Declares a home feed with a featured section and a recent list: the presenter loads, pages and
 * refreshes both, starts and stops a timer, and forwards opening a profile, detail, category or
 * content type to the matching view methods.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.data.ContentDataModel;

import java.util.List;

public interface RecentViewContract {

    interface Presenter extends BasePresenter {

        void loadData();

        void loadMoreData();

        void loadFeaturedData();

        void loadRefreshData();

        void destroyInstances();

        void startProfileActivity(String userUniqueName);

        void openRecentDetails(ContentDataModel content);

        /**
         * Category name and id are both Strings in that order, matching showCategoryDetailActivity
         * on the View.
         */
        void openCategoryDetail(String categoryName, String categoryId);

        void openContentTypeDetail(String contentType);

        /**
         * Takes no arguments, and nothing in the interface ties it to stopTimer, so callers must
         * pair the two themselves.
         */
        void startTimer();

        void stopTimer();

        void showNetworkError();
    }

    interface View extends BaseView<Presenter> {

        boolean isActive();

        void showNetworkErrorSnackBar();

        void showServerErrorView(boolean isVisible);

        void showEmptyView(boolean isVisible);

        void showListLoading(boolean isVisible);

        void showDetailsActivity(ContentDataModel content);

        void showUserProfileActivity(String userUniqueName);

        void switchFeaturedArticle();

        void showNetworkView(boolean isVisible);

        void showFeaturedData(List<ContentDataModel> content);

        void showRecentData(List<ContentDataModel> content);

        /**
         * Takes no list and returns nothing, unlike showFeaturedData and showRecentData.
         */
        void checkListData();

        void showContentTypeDetail(String contentType);

        void showCategoryDetailActivity(String categoryName, String categoryId);
    }
}

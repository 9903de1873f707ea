/*
 * Declares a category picker. The view shows RecomendedCategoryData items with the empty,
 * network-error and server-error states. The presenter loads, retries, and follows categories
 * through a single String parameter named categoryIds.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.RecomendedCategoryData;

import java.util.List;

public interface FollowCategoryListContract {
    interface Presenter extends BasePresenter {
        void loadData();
        /**
         * Takes the user id instead of a position, unlike the int positions in the author contract.
         */
        void followCategory(String categoryIds, String userId);
        void retryLoadData();
        void destroyInstances();
        void showNetworkError();
    }

    interface View extends BaseView<Presenter>{
        void showCategoryList(List<RecomendedCategoryData> categories);
        void showEmptyProgress();
        void showEmptyView(boolean isVisible);
        void showNetworkErrorView(boolean isVisible);
        void showServerErrorView(boolean isVisible);
        /**
         * Showing the follow-author fragment is the only navigation call this view declares.
         */
        void showFollowAuthorFragment();
        boolean isActive();
        void showNetworkErrorSnackBar();

    }
}

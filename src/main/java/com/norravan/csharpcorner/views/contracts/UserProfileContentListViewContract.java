package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.UserProfileContentListDataModel;

import java.util.List;

/**
 * Mirrors the stories contract method for method, with UserProfileContentListDataModel in place of
 * stories.
 */
public interface UserProfileContentListViewContract {

    interface Presenter extends BasePresenter {
        void showNetworkError();

        void loadData();

        void loadMoreData();

        void refreshData();

        void destroyInstances();

        void retryLoadData();

        void openContentDetails(UserProfileContentListDataModel contentDataModel);

        /**
         * authorId is a String here, as in the other contracts' startProfileActivity.
         */
        void startProfileActivity(String authorId);
    }

    interface View extends BaseView<Presenter> {

        void showContentLoading(boolean status);

        void showNetworkView(boolean status);

        void showContentList(List<UserProfileContentListDataModel> contentModelList);

        void showNetworkErrorSnackBar();

        void showDetailsActivity(UserProfileContentListDataModel contentListDataModel);

        void showRetryView(final boolean status);

        void showServerErrorView(final boolean status);

        void showEmptyView(final boolean status);

        boolean isActive();

        void showUserProfileActivity(String authorId);
    }
}

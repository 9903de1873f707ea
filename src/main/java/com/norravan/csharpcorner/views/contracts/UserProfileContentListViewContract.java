/*
 * Declares a presenter and view for a paged list of a user's content, with load, load-more,
 * refresh and retry on the presenter side. Selecting an item passes a
 * UserProfileContentListDataModel from openContentDetails to showDetailsActivity. Profile
 * navigation passes the unique name string from startProfileActivity to showUserProfileActivity.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.UserProfileContentListDataModel;

import java.util.List;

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
         * userUniqueName is a String here, as in the other contracts' startProfileActivity.
         */
        void startProfileActivity(String userUniqueName);
    }

    interface View extends BaseView<Presenter> {

        /**
         * Takes a boolean to show or hide the loading state; the network, retry, server error and
         * empty methods below follow the same on-and-off form.
         */
        void showContentLoading(boolean show);

        void showNetworkView(boolean show);

        void showContentList(List<UserProfileContentListDataModel> contentModelList);

        void showNetworkErrorSnackBar();

        void showDetailsActivity(UserProfileContentListDataModel contentListDataModel);

        void showRetryView(final boolean show);

        void showServerErrorView(final boolean show);

        void showEmptyView(final boolean show);

        boolean isActive();

        void showUserProfileActivity(String userUniqueName);
    }
}

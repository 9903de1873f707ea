/*
 * Declares a paged attendee list. The presenter loads, loads more, refreshes, clears and retries.
 * The view shows a List of AttendeesListData, with separate boolean toggles for the loading,
 * empty, network-error, server-error and retry states. Profile navigation is split between
 * Presenter.startProfileActivity and View.showUserProfileActivity.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.AttendeesListData;

import java.util.List;

public interface EventAttendeesContract {
    interface Presenter extends BasePresenter{
        void loadData();
        void refreshData();
        void clear();
        void retry();
        void loadMoreData();
        void destroyInstances();
        /**
         * Takes a user unique name, the same kind of argument that View.showUserProfileActivity
         * takes.
         */
        void startProfileActivity(String userUniqueName);
    }

    interface View extends BaseView<Presenter>{
        void showData(List<AttendeesListData> data);
        void showContentLoading(boolean isVisible);
        void showEmptyView(boolean isVisible);
        void showNetworkErrorView(boolean isVisible);
        void showServerErrorView(boolean isVisible);
        void showRetryView(boolean isVisible);
        boolean isActive();
        void showNetworkErrorSnackBar();
        void showUserProfileActivity(String userUniqueName);
    }
}

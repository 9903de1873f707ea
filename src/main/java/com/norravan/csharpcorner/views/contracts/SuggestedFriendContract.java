/*
 * Pairs a presenter and view for a paged list of recommended authors and a separate list of new
 * updates, and BaseView<Presenter> ties each view to this presenter type. The presenter side has
 * load, load-more, refresh and retry entry points. The view side receives data only as whole
 * lists, through showData and showNewUpdates, and refreshes single rows through updateView.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.NewUpdateDataModel;
import com.norravan.csharpcorner.views.models.RecomendedAuthorData;

import java.util.List;

public interface SuggestedFriendContract {

    interface Presenter extends BasePresenter {

        void loadNewUpdates();

        void loadData();

        void clear();

        void loadMoreData();

        void refreshData();

        void retryLoadData();

        /**
         * Passes a list position along with the id and name. updateView also takes an int position.
         */
        void sendFriendRequest(String userId, String authorName, int position);

        void startProfileActivity(String userUniqueName);

        /**
         * Identifies the update by its int UpdateId, not by its model.
         */
        void deleteNewUpDate(int updateId);

        void destroyInstances();
    }

    interface View extends BaseView<Presenter> {

        void showContentLoading(boolean show);

        void showEmptyView(boolean isShow);

        /**
         * Takes no flag, unlike showContentLoading, so this contract has no matching call to hide
         * it.
         */
        void showEmptyProgress();

        void showNetworkErrorSnackBar();

        void showData(List<RecomendedAuthorData> dataList);

        void showNetworkErrorView(boolean isShow);

        void showServerErrorView(boolean isShow);

        void showNewUpdates(List<NewUpdateDataModel> newUpdateDataModelList);

        void updateView(int position);

        boolean isActive();

        void showUserProfileActivity(String userUniqueName);
    }
}

/*
 * Declares a paged list of recommended authors. The view shows RecomendedAuthorData items and
 * toggles the loading, empty, network-error, server-error and retry states. The presenter loads,
 * loads more and retries. It follows an author given the author id, the follower user id and the
 * list position. Profile navigation is keyed by the author unique name on both sides.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.RecomendedAuthorData;

import java.util.List;

public interface FollowAuthorsListContract {
    interface Presenter extends BasePresenter {
        void loadData();
        /**
         * Position is an int here, while FollowCategoryListContract.followCategory takes no
         * position.
         */
        void follow(String authorId, String followerUserId, int position);
        void retryLoadData();
        void loadMoreData();
        void startProfileActivity(String authorUniqueName);
        void destroyInstances();
        void showNetworkError();
    }

    interface View extends BaseView<Presenter>{
        void showAuthorList(List<RecomendedAuthorData> authors);
        void showContentLoading(boolean isVisible);
        void showEmptyProgress();
        void showEmptyView(boolean isVisible);
        void showNetworkErrorView(boolean isVisible);
        void showServerErrorView(boolean isVisible);
        void showRetryView(boolean isVisible);
        boolean isActive();
        void showUserProfileActivity(String authorUniqueName);
        void showNetworkErrorSnackBar();
    }
}

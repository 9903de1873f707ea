/*
 * Declares the presenter and view pair for a paged list of stories. The view is typed as
 * BaseView<Presenter>, so each view holds the presenter type declared beside it. Selecting a story
 * passes a StoryDataModel from openStoriesDetails to showDetailsActivity. Opening a profile passes
 * the unique name string from startProfileActivity to showUserProfileActivity.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.StoryDataModel;

import java.util.List;

public interface StoriesViewContract {

    interface Presenter extends BasePresenter {
        void showNetworkError();

        void loadData();

        void loadMoreData();

        void refreshData();

        void destroyInstances();

        void retryLoadData();

        void openStoriesDetails(StoryDataModel storyDataModel);

        void startProfileActivity(String userUniqueName);
    }

    interface View extends BaseView<Presenter> {

        void showContentLoading(boolean show);

        void showNetworkView(boolean show);

        void showContentList(List<StoryDataModel> storyDataModelList);

        void showNetworkErrorSnackBar();

        void showDetailsActivity(StoryDataModel storyDataModel);

        void showRetryView(final boolean show);

        void showServerErrorView(final boolean show);

        void showEmptyView(final boolean show);

        boolean isActive();

        void showUserProfileActivity(String userUniqueName);
    }
}

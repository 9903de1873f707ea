/*
 * Declares the interfaces for one chapter's page. The Presenter loads, refreshes and retries by
 * chapter unique name. It passes a chosen UpcomingEvent or user name on to the View, which opens
 * the event detail or the profile screen. The View shows the whole chapter as one
 * ChapterDetailDataModel.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.ChapterDetailDataModel;

public interface ChapterDetailContract {
    interface Presenter extends BasePresenter {

        void loadData(String chapterUniqueName);

        void showNetworkError();

        /**
         * Refresh and retry both take the chapter unique name again, because this presenter has no
         * setter for it.
         */
        void refreshData(String chapterUniqueName);

        void destroyInstances();

        void retryLoadData(String chapterUniqueName);

        void startProfileActivity(String userName);

        /**
         * Passes the nested UpcomingEvent object itself, not an id, so the View's
         * showEventDetailActivity gets the same object.
         */
        void openEventDetail(ChapterDetailDataModel.UpcomingEvent upcomingEvent);
    }

    interface View extends BaseView<Presenter> {

        boolean isActive();

        void showChapterDetail(ChapterDetailDataModel chapterDetailDataModel);

        void showUserProfileActivity(String userUniqueName);

        void showServerErrorView(boolean show);

        void showNetworkErrorView(boolean show);

        void showNetworkErrorSnackBar();

        void showEventDetailActivity(ChapterDetailDataModel.UpcomingEvent upcomingEvent);

        void showEmptyView(boolean show);
    }
}

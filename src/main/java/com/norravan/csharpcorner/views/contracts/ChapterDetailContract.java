package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.ChapterDetailDataModel;

public interface ChapterDetailContract {
    interface Presenter extends BasePresenter {

        void loadData(String categoryId);

        void showNetworkError();

        /**
         * Refresh and retry both take the category id again, because this presenter has no setter
         * for it.
         */
        void refreshData(String categoryId);

        void destroyInstances();

        void retryLoadData(String categoryId);

        void startProfileActivity(String userName);

        /**
         * Uses the same nested UpcomingEvent type that showEventDetailActivity takes.
         */
        void openEventDetail(ChapterDetailDataModel.UpcomingEvent upcomingEvent);
    }

    interface View extends BaseView<Presenter> {

        boolean isActive();

        void showChapterDetail(ChapterDetailDataModel chapterDetailDataModel);

        void showUserProfileActivity(String message);

        void showServerErrorView(boolean type);

        void showNetworkErrorView(boolean type);

        void showNetworkErrorSnackBar();

        void showEventDetailActivity(ChapterDetailDataModel.UpcomingEvent upcomingEvent);

        void showEmptyView(boolean show);
    }
}

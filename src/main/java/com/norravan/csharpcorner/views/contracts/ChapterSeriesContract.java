package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.TutorialChapter;
import com.norravan.csharpcorner.views.models.TutorialChapterDetail;

public interface ChapterSeriesContract {
    interface View extends BaseView<Presenter> {

        boolean isActive();

        void showChapterDetails(TutorialChapterDetail object);

        void showChaptersList(TutorialChapter object);

        void showContentLoading(boolean type);

        void showServerErrorView(boolean type);

        void showNetworkErrorView(boolean type);

        void showNetworkErrorSnackBar();

        void showBookmarkedSuccessMessage(String error);

        void showEmptyView(boolean show);
    }

    /**
     * This presenter declares no destroyInstances, unlike most others here.
     */
    interface Presenter extends BasePresenter {

        void getChapterSeries(String seriesId);

        /**
         * Takes the series id first and then the chapter id, both as Strings.
         */
        void getTutorialDetails(String seriesId, String chapterId);

        /**
         * The chapter id comes first, and the second argument is the String s.
         */
        void bookmark(String chapterId, String s);
    }
}

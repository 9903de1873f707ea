/*
 * Declares the interfaces for a tutorial series. getChapterSeries returns the chapter list as one
 * TutorialChapter. getTutorialDetails then loads one chapter as a TutorialChapterDetail, and
 * bookmark confirms through showBookmarkedSuccessMessage. The Presenter declares no
 * destroyInstances method.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.TutorialChapter;
import com.norravan.csharpcorner.views.models.TutorialChapterDetail;

public interface ChapterSeriesContract {
    interface View extends BaseView<Presenter> {

        boolean isActive();

        void showChapterDetails(TutorialChapterDetail chapterDetail);

        void showChaptersList(TutorialChapter tutorialChapter);

        void showContentLoading(boolean show);

        void showServerErrorView(boolean show);

        void showNetworkErrorView(boolean show);

        void showNetworkErrorSnackBar();

        void showBookmarkedSuccessMessage(String message);

        void showEmptyView(boolean show);
    }

    interface Presenter extends BasePresenter {

        void getChapterSeries(String seriesId);

        /**
         * Takes the series id first and the chapter id second. Both are Strings, so a swapped call
         * still compiles.
         */
        void getTutorialDetails(String seriesId, String chapterId);

        /**
         * The chapter id comes first, and the second argument is the String contentTypeId.
         */
        void bookmark(String chapterId, String contentTypeId);
    }
}

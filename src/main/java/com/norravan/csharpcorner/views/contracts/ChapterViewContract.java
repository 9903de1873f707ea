/*
 * Declares the interfaces for a paged list of chapters as ChapterDataModel items. Load, refresh,
 * paging and retry take no arguments. openChapterDetail passes the chosen item on to the View's
 * showChapterDetailActivity.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.ChapterDataModel;

import java.util.List;

public interface ChapterViewContract {
    interface Presenter extends BasePresenter {

        void loadData();

        void showNetworkError();

        void refreshData();

        void loadMoreData();

        void openChapterDetail(ChapterDataModel chapterDataModel);

        void retryLoadData();

        void destroyInstances();
    }

    interface View extends BaseView<Presenter> {

        boolean isActive();

        void showChapterList(List<ChapterDataModel> list);

        void showContentLoading(boolean show);

        void showServerErrorView(boolean show);

        void showNetworkErrorView(boolean show);

        void showNetworkErrorSnackBar();

        void showRetryView(boolean show);

        void showChapterDetailActivity(ChapterDataModel chapterDataModel);

        void showEmptyView(boolean show);
    }
}

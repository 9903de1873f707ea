package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.CategoryDetailDataModel;
import com.norravan.csharpcorner.views.models.CategoryDetailListData;

import java.util.ArrayList;

public interface CategoryDetailContract {
    interface View extends BaseView<Presenter> {

        boolean isActive();

        /**
         * View and presenter both declare setContentType with an int.
         */
        void setContentType(int contentType);

        void showContentLoading(boolean type);

        void showCategoryDetailData(CategoryDetailDataModel categoryDetailDataModel);

        void showCategoryDetailListData(ArrayList<CategoryDetailListData> categoryDetailListDataArrayList);

        void showContentDetailPage(CategoryDetailListData categoryDetailListData);

        void showRetryView(boolean type);

        void showNetworkErrorSnackBar();

        void showNetworkView(boolean type);

        void showEmptyView(boolean type);

        void showUserProfileActivity(String message);
    }

    interface Presenter extends BasePresenter {

        void showNetworkError();

        void loadDetailData(String catgeoryId);

        /**
         * The page number comes first here, but loadMoreData takes the category id first. Both are
         * Strings, so a swapped call still compiles.
         */
        void getPostByCategory(String pageNumber, String catgeoryId);

        void loadMoreData(String categoryId, String pageNumber);

        /**
         * Same order as loadMoreData, with the category id first and then the page number.
         */
        void retryLoadData(String catgeoryId, String pageNumber);

        void openContentDetails(CategoryDetailListData categoryDetailListData);

        void destroyInstances();

        void setContentType(int contentType);

        void startProfileActivity(String userName);

        void setAuthorUniqueName(String authorUniqueName);

        void resetPaging();
    }
}

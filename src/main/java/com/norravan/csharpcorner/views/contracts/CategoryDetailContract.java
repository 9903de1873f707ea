/*
 * Declares the interfaces for a category page. loadDetailData fetches the category header as a
 * CategoryDetailDataModel. getPostByCategory and loadMoreData fetch the category's posts as
 * CategoryDetailListData, page by page. setContentType, setAuthorUniqueName and resetPaging adjust
 * the presenter's state between those loads. The View shows the header and the list, and opens a
 * post's detail page or an author's profile.
 */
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
         * The content type is an int here and on the Presenter's setContentType. The loading
         * methods take it as a String, so the interface leaves it to the callers to keep the two
         * forms in step.
         */
        void setContentType(int contentType);

        void showContentLoading(boolean show);

        void showCategoryDetailData(CategoryDetailDataModel categoryDetailDataModel);

        /**
         * Receives a concrete ArrayList, not a List, so callers must pass that exact collection
         * type.
         */
        void showCategoryDetailListData(ArrayList<CategoryDetailListData> categoryDetailListDataArrayList);

        void showContentDetailPage(CategoryDetailListData categoryDetailListData);

        void showRetryView(boolean show);

        void showNetworkErrorSnackBar();

        void showNetworkView(boolean show);

        void showEmptyView(boolean show);

        void showUserProfileActivity(String userUniqueName);
    }

    interface Presenter extends BasePresenter {

        void showNetworkError();

        void loadDetailData(String catgeoryId);

        /**
         * The content type comes first here, as in loadMoreData. Both are Strings, so a swapped
         * call still compiles.
         */
        void getPostByCategory(String contentType, String categoryUniqueName);

        void loadMoreData(String contentType, String categoryUniqueName);

        /**
         * Reverse order of loadMoreData, with the category unique name first and then the content
         * type.
         */
        void retryLoadData(String categoryUniqueName, String contentType);

        void openContentDetails(CategoryDetailListData categoryDetailListData);

        void destroyInstances();

        void setContentType(int contentType);

        void startProfileActivity(String userName);

        void setAuthorUniqueName(String authorUniqueName);

        /**
         * Takes no arguments and returns nothing; the page position it resets lives only in the
         * presenter.
         */
        void resetPaging();
    }
}

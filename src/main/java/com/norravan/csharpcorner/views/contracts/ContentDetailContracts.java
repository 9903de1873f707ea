/*
 * Declares the interfaces for one content item's detail page. The Presenter loads it by content id
 * and content type id, and handles likes, bookmarks, ad view counts and feedback. The View gets
 * either the ContentDetail or the raw VolleyError, so this contract depends on the Volley library.
 */
package com.norravan.csharpcorner.views.contracts;

import com.android.volley.VolleyError;
import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.ContentDetail;

public interface ContentDetailContracts {
    interface View extends BaseView<Presenter> {

        boolean isActive();

        void showNetworkErrorSnackBar();

        void showUserProfileActivity(String userName);

        void showLoginActivity(int requestCode);

        void showNetworkErrorView(boolean show);

        void showServerErrorView(boolean show);

        void showBookmarkedSuccessMessage(String message);

        void loadDataSuccess(ContentDetail contentDetail);

        /**
         * Receives the VolleyError itself, so the View, not the Presenter, decides how to show a
         * failed load.
         */
        void loadDataError(VolleyError error);

        void updateLikeCount(int likeCount);

        /**
         * The annotation means BaseView already declares showAlert(String); it is listed again
         * here only to show it is part of this View.
         */
        @Override
        void showAlert(String message);

        void showToast(String message);
    }

    interface Presenter extends BasePresenter {

        void startProfileActivity(String userName);

        void getUserDetail();

        void destroyInstances();

        /**
         * The like type is a String, so the interface sets no fixed set of values for it.
         */
        void likeContent(String contentId, String contentType, String likeType);

        void bookmarkContent(String contentId, String contentTypeId, String contentType);

        void loadData(String contentId, String contentTypeId);

        void increaseAdsViewCount(int adId);

        /**
         * Takes the same order as loadData. Both are Strings, so a swap still compiles.
         */
        void retryData(String contentId, String contentTypeId);

        /**
         * All five arguments are Strings, so the order content id, type, feedback, title, page URL
         * is not checked when compiling.
         */
        void submitReason(String contentId, String contentType, String feedback, String title, String pageUrl);
    }
}

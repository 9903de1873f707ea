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

        void showNetworkErrorView(boolean type);

        void showServerErrorView(boolean type);

        void showBookmarkedSuccessMessage(String message);

        void loadDataSuccess(ContentDetail contentDetail);

        /**
         * Passes the raw VolleyError, so implementers of this view depend on Volley.
         */
        void loadDataError(VolleyError error);

        void updateLikeCount(int likeCount);

        @Override
        void showAlert(String message);

        void showToast(String message);
    }

    interface Presenter extends BasePresenter {

        void startProfileActivity(String userName);

        void getUserDetail();

        void destroyInstances();

        void likeContent(String contentId, String enumContentId, String likeType);

        void bookmarkContent(String contentId, String enumContentId, String id);

        void loadData(String contentId, String enumContentId);

        void increaseAdsViewCount(int adsViewCount);

        /**
         * Takes enumContentId first, the reverse of loadData. Both are Strings, so a swap still
         * compiles.
         */
        void retryData(String enumContentId, String contentId);

        void submitReason(String contentId, String enumContentId, String accessToken, String message, String reasonMessage);
    }
}

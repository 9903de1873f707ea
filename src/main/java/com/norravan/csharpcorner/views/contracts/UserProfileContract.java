package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.Certificate;
import com.norravan.csharpcorner.views.models.LatestArticleDataModel;
import com.norravan.csharpcorner.views.models.MemberDataModel;

import java.util.List;

/**
 * View is declared before Presenter. Both are nested interfaces, so the order has no effect.
 */
public interface UserProfileContract {

    interface View extends BaseView<Presenter> {

        void showNetworkErrorView(boolean status);

        void showNetworkErrorSnackBar();

        void showMemberDetails(MemberDataModel memberDataModel);

        void showCertificate(Certificate certificate);

        void showLatestArticle(List<LatestArticleDataModel> latestArticleDataModels);

        void setFriendStatusImage();

        void setFollowImage();

        boolean isActive();

        void showLoginActivity(int resultCode);

        void showServerErrorView(boolean status);

        void shareAuthorProfile();

        /**
         * The message is an int, not text, so callers pass an identifier rather than a string.
         */
        void showFriendRequestMessage(int message);
    }

    interface Presenter extends BasePresenter {

        void fetchMemberDetails(String memberId);

        void fetchCertifications();

        void fetchLatestArticles(String memberId);

        void destroyInstances();

        /**
         * Bookmark and remove take the same four arguments, including the item's list position.
         */
        void bookmarkContent(String currentUserId, String contentId, String contentType, int itemPosition);

        void removeBookmarkContent(String currentUserId, String contentId, String contentType, int itemPosition);

        void makeFriend(String currentUserId, String memberId);

        void unFriend(String currentUserId);

        /**
         * Both ids are Strings, so swapping previousUserId and currentUserId still compiles.
         */
        void follow(String previousUserId, String currentUserId);

        /**
         * Same id order as follow and refreshData: previous first, then current.
         */
        void getMemberDetail(String previousUserId, String currentUserId, boolean showFriendRequest);

        void sendMessage(String currentUserId, String memberId);

        void refreshData(String previousUserId, String currentUserId, boolean showFriendRequest);
    }
}

/*
 * Declares a presenter and view for a member profile screen, with View listed before the Presenter
 * it is typed against. The presenter fetches member details, certifications and latest articles,
 * and handles bookmark, friend, follow and message actions. The view receives each result through
 * its own show method. Friend and follow changes come back through setFriendStatusImage and
 * setFollowImage, which take no arguments.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.Certificate;
import com.norravan.csharpcorner.views.models.LatestArticleDataModel;
import com.norravan.csharpcorner.views.models.MemberDataModel;

import java.util.List;

public interface UserProfileContract {

    interface View extends BaseView<Presenter> {

        void showNetworkErrorView(boolean show);

        void showNetworkErrorSnackBar();

        void showMemberDetails(MemberDataModel memberDataModel);

        void showCertificate(Certificate certificate);

        void showLatestArticle(List<LatestArticleDataModel> latestArticleDataModels);

        void setFriendStatusImage();

        void setFollowImage();

        boolean isActive();

        /**
         * The caller chooses the int request code, so different actions can ask for login with
         * different codes.
         */
        void showLoginActivity(int requestCode);

        void showServerErrorView(boolean show);

        void shareAuthorProfile();

        /**
         * The friend status is an int, not text, so callers pass an identifier rather than a
         * string.
         */
        void showFriendRequestMessage(int friendStatus);
    }

    interface Presenter extends BasePresenter {

        void fetchMemberDetails(String memberId);

        void fetchCertifications();

        void fetchLatestArticles(String memberId);

        void destroyInstances();

        /**
         * Bookmark and remove take the same four values: content id, type id and type as strings,
         * plus itemPosition as an int list position.
         */
        void bookmarkContent(String contentId, String contentTypeId, String contentType, int itemPosition);

        void removeBookmarkContent(String contentId, String contentTypeId, String contentType, int itemPosition);

        void makeFriend(String friendId, String message);

        void unFriend(String friendId);

        /**
         * Both ids are Strings, so swapping followerUserId and toUserId still compiles.
         */
        void follow(String followerUserId, String toUserId);

        /**
         * Same order as refreshData: unique name first, then author id.
         */
        void getMemberDetail(String userUniqueName, String authorId, boolean showFriendRequest);

        void sendMessage(String receiverId, String messageBody);

        void refreshData(String userUniqueName, String authorId, boolean showFriendRequest);
    }
}

/*
 * Declares an invite flow. The presenter fetches contacts with an auth token and sends an
 * invitation, made of an email and a message. The view shows the contacts as an ArrayList of
 * InviteFriendsGmailData.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.InviteFriendsGmailData;

import java.util.ArrayList;

public interface InviteFriendsContract {
    interface Presenter extends BasePresenter {
        void doFetchEmails(String authToken);
        void doSendInvitation(String email, String message);
    }

    interface View extends BaseView<InviteFriendsContract.Presenter>{
        void showListGmailContacts(ArrayList<InviteFriendsGmailData> data);
        void showNetworkErrorView(boolean isVisible);
        void showNetworkErrorSnackBar();
        void showServerErrorView(boolean isVisible);
        void messageSendToFriends(String message);
        void showRetryView(boolean isVisible);
        /**
         * Here showNetworkError sits on the view, while contracts such as FeedbackContract put it
         * on the presenter.
         */
        void showNetworkError();
    }
}

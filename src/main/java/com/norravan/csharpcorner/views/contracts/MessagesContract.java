/*
 * Declares a message list whose presenter loads, pages, refreshes and deletes messages and opens a
 * sender's profile, and whose view shows MessageDataModel items or an empty, server or network
 * panel.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.data.MessageDataModel;

import java.util.List;

public interface MessagesContract {

    interface Presenter extends BasePresenter {

        void refreshMessages();

        void loadMoreMessages();

        void loadMessages();

        void startProfileActivity(String userUniqueName);

        /**
         * Takes no ids, so it is not scoped to one message.
         */
        void deleteAllMessages();

        void clear();
    }

    interface View extends BaseView<Presenter> {

        boolean isActive();

        void showEmptyView(boolean isVisible);

        void showServerErrorView(boolean isVisible);

        void showNetworkErrorView(boolean isVisible);

        void showNetworkErrorSnackBar();

        void showMessages(List<MessageDataModel> messages);

        void showUserProfileActivity(String userUniqueName);
    }
}

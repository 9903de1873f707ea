package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.data.ChatData;

import java.util.List;

public interface ChatContract {
    interface View extends BaseView<Presenter> {

        boolean isActive();

        void showChatList(List<ChatData> list);

        void showNetworkErrorSnackBar();

        void notifiyScreen(ChatData chatData);
    }

    interface Presenter extends BasePresenter {

        /**
         * pagingType is the only int, and the message id and conversation id are passed on every call.
         */
        void loadChat(String friendUserId, int pagingType, String  messageId,  String conversationId);

        void sendMessage(String userId, String userName, String  messageBody,  String randomString);

        /**
         * The timer is started and stopped through separate calls, and no other lifecycle method
         * is declared here.
         */
        void startTimer();

        void stopTimer();
    }
}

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
         * chatCount is the only int, and the unique name and access token are passed on every
         * call.
         */
        void loadChat(String conversationId, int chatCount, String  myDataModelUniqueName,  String accessToken);

        void sendMessage(String message, String conversationId, String  myDataModelUniqueName,  String accessToken);

        /**
         * The timer is started and stopped through separate calls, and no other lifecycle method
         * is declared here.
         */
        void startTimer();

        void stopTimer();
    }
}

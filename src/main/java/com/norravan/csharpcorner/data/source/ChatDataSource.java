/*
 * Declares the chat storage contract that the repository and its local and remote sources share.
 * Loading a conversation's chats reports back through LoadChatListCallback, while the existence
 * checks, save, update, delete and message-id lookups return directly.
 */
package com.norravan.csharpcorner.data.source;

import com.norravan.csharpcorner.views.models.Chat;

import java.util.List;

public interface ChatDataSource {

    interface LoadChatListCallback {

        void onChatListLoaded(List<Chat> chatlist);

        void onDataNotAvailable();

        void onError(String error);
    }

    void getLatestChat(LoadChatListCallback callback, String conversationId,
                 String friendUserId, int loadType, String lastMessageId);

    void getPreviousChat(LoadChatListCallback callback);

    boolean isConversationExists(String conversationId);

    void saveChat(Chat chat);

    void updateChat(Chat chat, String conversationId);

    void deleteAllChat();

    void makeCacheDirty();

    String getFirstMessageId();

    String getLastMessageId();

    boolean isChatExists(long messageId);
}

/*
 * Singleton repository that puts a remote chat source, a local chat source and an in-memory list
 * behind one ChatDataSource. getLatestChat records the conversation id and asks the remote source
 * first. On success the cache is replaced, chats not yet stored are saved locally, and the caller
 * gets a copy of the cache. If the remote source has no data or fails, the local source is asked,
 * and its results refill the cache the same way. saveChat stamps each chat with the last recorded
 * conversation id.
 */
package com.norravan.csharpcorner.data.source;

import com.norravan.csharpcorner.data.source.local.ChatLocalDataSource;
import com.norravan.csharpcorner.data.source.remote.ChatRemoteDataSource;
import com.norravan.csharpcorner.views.models.Chat;

import java.util.ArrayList;
import java.util.List;

public class ChatRepository implements ChatDataSource {

    /**
     * Shared instance: getInstance uses its arguments only on the first call, and later calls
     * return this object with its original sources.
     */
    private static ChatRepository INSTANCE = null;
    private List<Chat> mCachedChat;
    private ChatDataSource mRemoteDataSource;

    private ChatDataSource mLocalDataSource;

    /**
     * Static, so the flag is shared by every instance and keeps its value after destroyInstance.
     */
    private static boolean mCacheIsDirty;
    /**
     * Set only by getLatestChat. A saveChat before any getLatestChat stamps the chat with null.
     */
    private String mConversationId;

    private ChatRepository(ChatLocalDataSource localDataSource,
                              ChatRemoteDataSource remoteDataSource){
        mLocalDataSource = localDataSource;
        mRemoteDataSource = remoteDataSource;
    }


    public static ChatRepository getInstance(
            ChatLocalDataSource localDataSource,
            ChatRemoteDataSource remoteDataSource) {
        if (INSTANCE == null) {
            INSTANCE = new ChatRepository(localDataSource, remoteDataSource);
        }
        return INSTANCE;
    }

    /**
     * After this, the next getInstance builds a new repository with no cache and no conversation
     * id.
     */
    public static void destroyInstance(){
        INSTANCE = null;
    }

    @Override
    public void getLatestChat(LoadChatListCallback callback, String conversationId,
                                 String friendUserId, int loadType, String lastMessageId) {

        // Recorded before the fetch, so chats saved while this conversation is loading are stamped
        // with its id.
        mConversationId = conversationId;
        getChatFromRemoteDataSource(callback, conversationId, friendUserId, loadType, lastMessageId);
    }

    @Override
    public void getPreviousChat(LoadChatListCallback callback) {
    }

    @Override
    public boolean isConversationExists(String conversationId) {
        return mLocalDataSource.isConversationExists(conversationId);
    }

    @Override
    public void saveChat(Chat chat) {
        // Overwrites any conversation id the chat already carries.
        chat.setConversationId(mConversationId);

        // This is LOCAL data source
        mLocalDataSource.saveChat(chat);

        //Do in memory cache update
        if (mCachedChat == null) {
            mCachedChat = new ArrayList<>();
        }
        // Appended without a duplicate check, so saving the same chat twice puts it in the cache
        // twice.
        mCachedChat.add(chat);
    }

    @Override
    public void updateChat(Chat chat, String conversationId) {
        mLocalDataSource.updateChat(chat, conversationId);
    }

    @Override
    public void deleteAllChat() {
        // Clears the remote source, the local source and the cache, then marks the cache dirty.
        mRemoteDataSource.deleteAllChat();
        mLocalDataSource.deleteAllChat();

        if (mCachedChat == null) {
            mCachedChat = new ArrayList<>();
        }
        mCachedChat.clear();

        makeCacheDirty();
    }

    @Override
    public void makeCacheDirty() {
        mCacheIsDirty = true;
    }

    @Override
    public String getFirstMessageId() {
        return mLocalDataSource.getFirstMessageId();
    }

    @Override
    public String getLastMessageId() {
        return mLocalDataSource.getLastMessageId();
    }

    @Override
    public boolean isChatExists(long messageId) {
        return mLocalDataSource.isChatExists(messageId);
    }

    /**
     * To refresh in memory cache
     */
    private void refreshCache(List<Chat> chatList) {

        if (mCachedChat == null) {
            mCachedChat = new ArrayList<>();
        }

        // Clearing and then copying leaves the cache holding exactly chatList's elements, without
        // keeping chatList itself.
        mCachedChat.clear();

        for (Chat chat : chatList) {
            mCachedChat.add(chat);
        }

        mCacheIsDirty = false;
    }

    // Saves only the chats that are not yet in the local data source.
    private void refreshLocalDataSource(List<Chat> chatList) {

        for (Chat chat : chatList) {
            // Keyed by message id. Stored chats are never overwritten, so changed fields on an
            // existing message are not written back.
            if(!mLocalDataSource.isChatExists(chat.getMessageId())){
                mLocalDataSource.saveChat(chat);
            }
        }
    }

    /**
     * Remote no-data and errors fall back to local. Local no-data and errors are passed on to the
     * caller.
     */
    private void getChatFromRemoteDataSource(final LoadChatListCallback callback,
                                             final String conversationId, String friendUserId,
                                             final int loadType, final String lastMessageId) {

        // The remote callback's no-data and error paths both retry against the local source with
        // the same arguments.
        mRemoteDataSource.getLatestChat(new LoadChatListCallback() {
            @Override
            public void onChatListLoaded(List<Chat> chatList) {
                refreshCache(chatList);
                refreshLocalDataSource(chatList);

                // we are passing shallow copy of mCached Database
                callback.onChatListLoaded(new ArrayList<>(mCachedChat));
            }

            @Override
            public void onDataNotAvailable() {
                getChatFromLocalDb(callback, conversationId, friendUserId, loadType, lastMessageId);
            }

            @Override
            public void onError(String error) {
                getChatFromLocalDb(callback, conversationId, friendUserId, loadType, lastMessageId);
            }
        }, conversationId, friendUserId, loadType, lastMessageId);
    }

    /**
     * Returns the cache list itself rather than a copy. It is null until a load or save creates
     * it.
     */
    public List<Chat> getRemoteChat(){
        return mCachedChat;
    }

    private void getChatFromLocalDb(final LoadChatListCallback callback,
                                       final String conversationId, String friendUserId,
                                       final int loadType, final String lastMessageId) {

        mLocalDataSource.getLatestChat(new LoadChatListCallback() {
            @Override
            public void onChatListLoaded(List<Chat> chatList) {
                refreshCache(chatList);
                // Also runs on local results, where chats already stored are skipped by the
                // message-id check.
                refreshLocalDataSource(chatList);

                // we are passing shallow copy of the loaded list
                callback.onChatListLoaded(new ArrayList<>(chatList));
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        }, conversationId, friendUserId, loadType, lastMessageId);
    }
}

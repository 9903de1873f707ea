/*
 * Singleton repository that picks between an in-memory list, a local store and a remote source for
 * the message list. getLatestData serves a copy of the cache when it exists and is clean. When the
 * cache is dirty it goes to the remote source; otherwise it asks the local source and falls back
 * to the remote source on no data or error. A remote success replaces the cache, rewrites the
 * whole local store and clears the dirty flag. deleteAllMessageListData empties all three and
 * marks the cache dirty.
 */
package com.norravan.csharpcorner.data.source;

import com.norravan.csharpcorner.data.MessageDataModel;
import com.norravan.csharpcorner.data.source.local.MessagesLocalDataSource;
import com.norravan.csharpcorner.data.source.remote.MessagesRemoteDataSource;

import java.util.ArrayList;
import java.util.List;

public class MessageListRepository implements MessageListDataSource {

    private static MessageListRepository INSTANCE = null;

    private MessageListDataSource mLocalDataSource;
    private MessageListDataSource mRemoteDataSource;

    private List<MessageDataModel> mCachedMessages;

    /**
     * Public and static, so every instance shares it, outside code can change it, and it survives
     * destroyInstance.
     */
    public static boolean mCacheIsDirty = false;

    private MessageListRepository(MessageListDataSource messageListLocalDataSource,
                                  MessageListDataSource messageListRemoteDataSource){

        mLocalDataSource = messageListLocalDataSource;
        mRemoteDataSource = messageListRemoteDataSource;
    }


    /**
     * The arguments are used only when the instance is first created. Later calls return the
     * existing repository unchanged.
     */
    public static MessageListRepository getInstance(
            MessagesLocalDataSource messageListLocalDataSource,
            MessagesRemoteDataSource messageListRemoteDataSource) {
        if (INSTANCE == null) {
            INSTANCE = new MessageListRepository(messageListLocalDataSource, messageListRemoteDataSource);
        }
        return INSTANCE;
    }

    public static void destroyInstance(){
        INSTANCE = null;
    }


    @Override
    public void getLatestData(final LoadMessageListCallback callback, final boolean isPullToRefresh) {

        // Example: on the first call the cache is null and the flag false, so the local branch
        // runs. After deleteAllMessageListData the cache is an empty list but dirty, so the remote
        // branch runs.
        if(mCachedMessages != null && mCacheIsDirty == false){
            callback.onMessageListLoaded(new ArrayList<>(mCachedMessages));
        }else if(mCacheIsDirty){
            // go directly to the remote data source
            getMessagesFromRemoteDataSource(callback, isPullToRefresh);
        } else {
            // Go to LocalDs, in local if you does not havE Data then 'GO BACK' to RemoteDs
            mLocalDataSource.getLatestData(new LoadMessageListCallback() {
                @Override
                public void onMessageListLoaded(List<MessageDataModel> messageList) {
                    // refreshCache also clears the dirty flag, so a local load counts as a fresh
                    // cache.
                    refreshCache(messageList);
                    callback.onMessageListLoaded(new ArrayList<>(mCachedMessages));
                }

                @Override
                public void onDataNotAvailable() {
                    // The caller is told there is no local data before the remote fetch starts, so
                    // one request can get onDataNotAvailable followed by onMessageListLoaded.
                    callback.onDataNotAvailable();
                    getMessagesFromRemoteDataSource(callback, isPullToRefresh);
                }

                @Override
                public void onServerDataNotAvailable() {
                    // Passed straight on, without trying the remote source.
                    callback.onServerDataNotAvailable();
                }

                @Override
                public void onError(String error) {
                    // A local error silently switches to the remote source, and the error text is
                    // dropped.
                    getMessagesFromRemoteDataSource(callback, isPullToRefresh);
                }
            }, isPullToRefresh);
        }
    }

    @Override
    public void getMoreData(LoadMessageListCallback callback) {

    }

    @Override
    public void saveMessageListData(MessageDataModel messageDataModel) {
        // Writes locally and appends to the cache, leaving the dirty flag unchanged.
        mLocalDataSource.saveMessageListData(messageDataModel);

        //Do in memory cache update
        if (mCachedMessages == null) {
            mCachedMessages = new ArrayList<>();
        }
        mCachedMessages.add(messageDataModel);
    }

    @Override
    public void deleteAllMessageListData() {
        mRemoteDataSource.deleteAllMessageListData();
        mLocalDataSource.deleteAllMessageListData();

        if (mCachedMessages == null) {
            mCachedMessages = new ArrayList<>();
        }
        mCachedMessages.clear();

        // Marking the cache dirty sends the next getLatestData to the remote source even though
        // the cache is now a non-null empty list.
        makeCacheDirty();
    }

    @Override
    public void makeCacheDirty() {
        mCacheIsDirty = true;
    }

    private void getMessagesFromRemoteDataSource(final LoadMessageListCallback callback,
                                                 final boolean isPullToRefresh) {

        // On re-fetching data, first delete the remote's previous data so this new set is not
        // added to it. Cache and local store are replaced only once the new set arrives.
        mRemoteDataSource.deleteAllMessageListData();

        mRemoteDataSource.getLatestData(new LoadMessageListCallback() {
            @Override
            public void onMessageListLoaded(List<MessageDataModel> messageList) {
                refreshCache(messageList);
                refreshLocalDataSource(messageList);

                // we are passing shallow copy of mCached Database
                callback.onMessageListLoaded(new ArrayList<>(mCachedMessages));
            }

            @Override
            public void onDataNotAvailable() {
                // Remote failures reach the caller unchanged. The cache, the local store and the
                // dirty flag are left as they were.
                callback.onDataNotAvailable();
            }

            @Override
            public void onServerDataNotAvailable() {
                callback.onServerDataNotAvailable();
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        }, isPullToRefresh);
    }

    private void refreshCache(List<MessageDataModel> messageList) {

        if (mCachedMessages == null) {
            mCachedMessages = new ArrayList<>();
        }

        mCachedMessages.clear();

        for (MessageDataModel message : messageList) {
            mCachedMessages.add(message);
        }

        // A successful load is the only place the flag is reset.
        mCacheIsDirty = false;
    }

    private void refreshLocalDataSource(List<MessageDataModel> messageList) {
        // The local store is wiped before saving, so it mirrors the new set exactly and loses any
        // message not in it.
        mLocalDataSource.deleteAllMessageListData();

        for (MessageDataModel message : messageList) {
            mLocalDataSource.saveMessageListData(message);
        }
    }
}

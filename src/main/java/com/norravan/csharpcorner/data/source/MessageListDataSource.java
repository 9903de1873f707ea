/*
 * Declares the message-list contract that the repository and its local and remote sources
 * implement. Loads report through LoadMessageListCallback, which tells apart no data, no server
 * data and errors.
 */
package com.norravan.csharpcorner.data.source;

import com.norravan.csharpcorner.data.MessageDataModel;

import java.util.List;

public interface MessageListDataSource {

    interface LoadMessageListCallback {

        void onMessageListLoaded(List<MessageDataModel> messageList);

        void onDataNotAvailable();

        void onServerDataNotAvailable();

        void onError(String error);
    }

    void getLatestData(LoadMessageListCallback callback, boolean isPullToRefresh);

    void getMoreData(LoadMessageListCallback callback);

    void saveMessageListData(MessageDataModel messageDataModel);

    void deleteAllMessageListData();

    void makeCacheDirty();

}

/*
 * Fetches a chat list over HTTP through Volley and keeps the last parsed page in a static list
 * shared by the singleton. getLatestChat builds the URL and queues a GET. On success,
 * parseChatListResponse replaces CHAT_LIST and hands it to the caller's callback, while every
 * failure path ends in onDataNotAvailable with no error text. getFirstMessageId and
 * getLastMessageId read that same list, so they only give useful ids after a non-empty response
 * has loaded.
 */
package com.norravan.csharpcorner.data.source.remote;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.source.ChatDataSource;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.views.models.Chat;

import java.util.ArrayList;
import java.util.Arrays;

public class ChatRemoteDataSource implements ChatDataSource {

    private static ChatRemoteDataSource INSTANCE;
    private static final int SERVICE_LATENCY_IN_MILLIS = 5000;
    /**
     * Static, so the contents outlive any one request. The callback receives this very list, so
     * later saveChat and deleteAllChat calls change what the caller holds.
     */
    private static final ArrayList<Chat> CHAT_LIST = new ArrayList<Chat>();

    private ChatRemoteDataSource() {
    }
    public static ChatRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ChatRemoteDataSource();
        }
        return INSTANCE;
    }

    @Override
    public void getLatestChat(final LoadChatListCallback callback, String conversationId, String profileID, int direction, String lastMessageId) {
        requestForChatList(callback,profileID, direction, lastMessageId);
    }

    @Override
    public void getPreviousChat(LoadChatListCallback callback) {

    }

    @Override
    public void saveChat(Chat chat) {
        CHAT_LIST.add(chat);
    }

    @Override
    public void deleteAllChat() {
        CHAT_LIST.clear();
    }

    @Override
    public boolean isChatExists(long messageId) {
        return false;
    }

    @Override
    public boolean isConversationExists(String conversationId) {
        return false;
    }

    @Override
    public void makeCacheDirty() {

    }

    @Override
    public void updateChat(Chat chat, String conversationId) {

    }

    @Override
    public String getFirstMessageId() {
        // Needs at least one loaded chat, because on an empty list get(0) throws
        // IndexOutOfBoundsException. For a loaded list with message ids 10, 11 and 12, this
        // returns "10" and getLastMessageId returns "12".
        return String.valueOf(CHAT_LIST.get(0).getMessageId());
    }

    @Override
    public String getLastMessageId() {
        return String.valueOf(CHAT_LIST.get(CHAT_LIST.size()-1).getMessageId());
    }

    private void requestForChatList(final LoadChatListCallback callback, String profileId, int direction,final String messageId) {
        String chatListUrl = ApiManager.getChatListUrl(profileId, direction,messageId);
        CSharpApplication.logDebug(chatListUrl);
        VolleyStringResponseListener responseListener = new VolleyStringResponseListener() {
            @Override
            public void onResponse(String response) {
                parseChatListResponse(callback,response);
            }

            @Override
            public void onErrorMessage(String error) {
                callback.onDataNotAvailable();
            }

            @Override
            public void onFatalError(String msg) {
                callback.onDataNotAvailable();
            }

            @Override
            public void onServerError(String msg) {
                callback.onDataNotAvailable();
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network-level Volley failures land here, apart from the listener's parsed error
                // kinds, and both reach the same callback.
                callback.onDataNotAvailable();
            }
        };

        VolleyStringGetRequest stringRequest = new VolleyStringGetRequest(chatListUrl, true, responseListener, errorListener);
        CSharpApplication.getInstance().addToRequestQueue(stringRequest);
    }

    private void parseChatListResponse(final LoadChatListCallback callback,String response){
        Chat[] items = new Gson().fromJson(response, Chat[].class);
        // Cleared before the length check, so an empty array response discards the previous page
        // even though the caller only gets onDataNotAvailable.
        CHAT_LIST.clear();
        if(items.length>0){
            CHAT_LIST.addAll(Arrays.asList(items));
            callback.onChatListLoaded(CHAT_LIST);
        }else{
            callback.onDataNotAvailable();
        }
    }
}

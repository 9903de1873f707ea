/*
 * Loads the signed-in user's message list from the server with a Volley GET and collects the
 * parsed entries in a static list owned by the singleton. getLatestData takes the user's unique
 * name from LoginManager, so it relies on LoginManager already holding user data. On success the
 * shared MESSAGE_DATA goes to the callback. An empty array is reported as
 * onServerDataNotAvailable, and every failure forwards its message text to onError.
 */
package com.norravan.csharpcorner.data.source.remote;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.MessageDataModel;
import com.norravan.csharpcorner.data.source.MessageListDataSource;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;

import java.util.ArrayList;
import java.util.Arrays;

public class MessagesRemoteDataSource implements MessageListDataSource {
    private static MessagesRemoteDataSource INSTANCE;
    private static final int SERVICE_LATENCY_IN_MILLIS = 5000;
    /**
     * A request never clears this list; only deleteAllMessageListData does, so repeated loads
     * append. Two responses of 5 items each leave 10 entries in the list given to the callback.
     */
    private static final ArrayList<MessageDataModel> MESSAGE_DATA = new ArrayList<MessageDataModel>();

    private MessagesRemoteDataSource() {
    }

    public static MessagesRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MessagesRemoteDataSource();
        }
        return INSTANCE;
    }
    @Override
    public void getLatestData(final LoadMessageListCallback callback, boolean isPullToRefresh) {

        // Always asks for list type 1 (messages). The list type goes in as the listType string,
        // so 1 becomes "1".
        int listType = 1;
        requestForMessages(callback,true,LoginManager.getInstance().getUserData().getUserUniqueName(),String.valueOf(listType));

    }


    @Override
    public void getMoreData(LoadMessageListCallback callback) {

    }

    @Override
    public void saveMessageListData(MessageDataModel messageDataModel) {
        MESSAGE_DATA.add(messageDataModel);
    }

    @Override
    public void deleteAllMessageListData() {
        MESSAGE_DATA.clear();
    }

    @Override
    public void makeCacheDirty() {

    }
    private void requestForMessages(final LoadMessageListCallback callback, boolean forceReload, String userIdentifyName, String listType) {

        String messagesUrl = ApiManager.getMessagesUrl(userIdentifyName,listType);

        CSharpApplication.logDebug(messagesUrl);

        VolleyStringResponseListener responseListener = new VolleyStringResponseListener() {
            @Override
            public void onResponse(String response) {
                MessageDataModel[] items = new Gson().fromJson(response, MessageDataModel[].class);
                if (items.length>0){
                    // Items go after whatever saveMessageListData or earlier loads left here, and
                    // the callback gets the shared list itself rather than a copy.
                    MESSAGE_DATA.addAll(Arrays.asList(items));
                    callback.onMessageListLoaded(MESSAGE_DATA);
                }else{
                    // An empty JSON array takes this path and leaves MESSAGE_DATA unchanged.
                    callback.onServerDataNotAvailable();
                }
            }

            @Override
            public void onErrorMessage(String error) {
                // The three listener error kinds and the Volley error below all map to onError, so
                // the callback can tell them apart only by their text.
                callback.onError(error);
            }

            @Override
            public void onFatalError(String msg) {
                callback.onError(msg);
            }

            @Override
            public void onServerError(String msg) {
                callback.onError(msg);
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A Volley error without a message gives null here, and that null is passed on to
                // onError.
                callback.onError(error.getMessage());
            }
        };

        VolleyStringGetRequest stringRequest = new VolleyStringGetRequest(messagesUrl, true, responseListener, errorListener);
        CSharpApplication.getInstance().addToRequestQueue(stringRequest);
    }
}

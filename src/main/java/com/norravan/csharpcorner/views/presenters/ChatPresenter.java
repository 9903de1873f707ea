/*
 * Drives a chat screen by fetching messages through the repository and posting new ones over the
 * network. loadChat records the conversation, reads the repository's first message id if the
 * conversation is cached, and requests the latest chat with requestToGetNewMessage. For a cached
 * conversation, checkForNewChat copies the repository's remote message ids onto the loaded list.
 * sendMessage posts the message with Volley and builds a local ChatData for the view at once,
 * without waiting for the server. Every view call is guarded by null and isActive checks except
 * one Volley error listener.
 */
package com.norravan.csharpcorner.views.presenters;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.ChatData;
import com.norravan.csharpcorner.data.source.ChatDataSource;
import com.norravan.csharpcorner.data.source.ChatRepository;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.DateUtil;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.utils.VolleyStringPostRequest;
import com.norravan.csharpcorner.views.contracts.ChatContract;
import com.norravan.csharpcorner.views.models.Chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class ChatPresenter implements ChatContract.Presenter {

    // timer variables
    private static long REFRESH_TIME = 10 * 1000;

    private ChatContract.View mView;
    /**
     * loadChat sets this and sendMessage overwrites it; saveChatToLocalDb and the polling tick
     * read it.
     */
    private String mFriendUserId;
    /**
     * Set only by loadChat, so sendMessage before loadChat builds a local ChatData with a null
     * conversation id.
     */
    private String mConversationId;
    private String mMessageId;
    private int mPagingType;

    /**
     * Holds every ChatData parsed by parseChatListResponse; this class only ever appends to it.
     */
    private List<ChatData> mChatList = new ArrayList<>();

    private ChatRepository mChatRepository;
    private Handler tickerHandler;
    private Runnable tickerRunnable;
    /**
     * Starts at 1 so the first polling tick fetches even without a network; each tick adds one, so
     * later ticks fetch only when connected.
     */
    private int countChecker = 1;

    /**
     * The body and random string of the last sendMessage, kept so saveChatToLocalDb can build the
     * local copy after the POST is queued.
     */
    private String mMessageBody;
    private String mRandomString;

    private boolean mIsTimerStarted = false;

    /**
     * Set by loadChat when the repository knows the conversation, and never reset here; it gates
     * checkForNewChat in the load callback.
     */
    private boolean mIsConversationExists = false;


    public ChatPresenter(ChatRepository chatRepository, ChatContract.View chatView) {
        mChatRepository = chatRepository;
        mView = chatView;
    }

    /**
     * Leaves mChatRepository null, so loadChat and the polling tick would throw a
     * NullPointerException with an instance built this way.
     */
    public ChatPresenter(ChatContract.View chatView) {
        mView = chatView;
    }

    @Override
    public void loadChat(String friendUserId, int PagingType, String messageId, String conversationId) {
        this.mFriendUserId = friendUserId;
        this.mConversationId = conversationId;
        this.mMessageId = messageId;
        this.mPagingType = PagingType;

        // Defaults to "0" when the conversation is not cached; otherwise the request starts from
        // the repository's first message id.
        String latestMessageId = "0";
        boolean isConversationExists = mChatRepository.isConversationExists(conversationId);

        if (isConversationExists) {
            latestMessageId = mChatRepository.getFirstMessageId();
            mIsConversationExists = true;
        }

        //get latest chat message
        requestToGetNewMessage(conversationId, friendUserId, 1, latestMessageId);
    }

    @Override
    public void start() {
    }


    @Override
    public void sendMessage(String userId, String userName, String messageBody, String randomString) {
        // These fields are stored before the guards below, so they are updated even when the
        // method returns early.
        this.mMessageBody = messageBody;
        this.mRandomString = randomString;
        this.mFriendUserId = userId;

        if (mView == null) {
            return;
        }

        if (!mView.isActive()) {
            return;
        }

        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }

        // The POST is queued first, and then the local copy is shown at once; the POST's own
        // callbacks only hide progress.
        requestForSendMessage(userId, userName, messageBody, randomString);
        saveChatToLocalDb();

    }

    @Override
    public void startTimer() {
    }

    @Override
    public void stopTimer() {
        stopChatTimer();
    }

    /**
     * sendMessage passes userId as messageTo and userName as messageFrom, which become the
     * MessageTo and MessageFrom form fields.
     */
    private void requestForSendMessage(String messageTo, String messageFrom, String messageBody, String randomString) {
        String sendMessageUrl = ApiManager.getSendMessageUrl();
        CSharpApplication.logDebug(sendMessageUrl);

        VolleyStringResponseListener stringResponseListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String errorString) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
            }

            @Override
            public void onErrorMessage(String ErrorString) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
            }

            @Override
            public void onFatalError(String ErrorString) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
            }
        };
        // Unlike the other callbacks, this listener calls hideProgress without checking mView.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mView.hideProgress();
            }
        };

        HashMap<String, String> params = new HashMap<>();
        params.put("MessageTo", messageTo);
        params.put("MessageFrom", messageFrom);
        params.put("MessageBody", messageBody);
        params.put("MessageRandomString", randomString);

        VolleyStringPostRequest stringPostRequest = new VolleyStringPostRequest(sendMessageUrl, stringResponseListener, errorListener, LoginManager.getInstance().getLoginHeaders(), params);
        // Progress is shown before the request is queued, and each response and error path above
        // hides it again.
        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(stringPostRequest);

    }

    /**
     * Authenticated GET of a page of the conversation; a successful response goes to
     * parseChatListResponse.
     */
    private void requestForChatList(String conversationId, int PagingType, String messageId) {
        String chatListUrl = ApiManager.getChatListUrl(conversationId, PagingType, messageId);
        CSharpApplication.logDebug(chatListUrl);

        VolleyStringResponseListener stringResponseListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String errorString) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
            }

            @Override
            public void onErrorMessage(String ErrorString) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
            }

            @Override
            public void onFatalError(String ErrorString) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                parseChatListResponse(response);
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
            }
        };

        Boolean authRequired = true;

        VolleyStringGetRequest stringGetRequest = new VolleyStringGetRequest(chatListUrl, authRequired, stringResponseListener, errorListener);
        CSharpApplication.getInstance().addToRequestQueue(stringGetRequest);

    }

    private void parseChatListResponse(String responseString) {
        Gson gson = new Gson();
        // Parses before checking the view, so a malformed body fails here whatever state the view
        // is in.
        ChatData[] chatDatArray = gson.fromJson(responseString, ChatData[].class);

        if (mView == null) {
            return;
        }

        if (!mView.isActive()) {
            return;
        }

        // An empty array changes nothing; otherwise it appends and passes the whole accumulated
        // list, so replies of 3 and then 2 items show 5.
        if (chatDatArray.length > 0) {
            mChatList.addAll(Arrays.asList(chatDatArray));
            mView.showChatList(mChatList);

        }

    }

    /**
     * Runs the first tick at once on the calling thread, then each tick reposts itself every
     * REFRESH_TIME on a Handler bound to that thread's Looper. Each fetching tick calls
     * makeCacheDirty before requesting from the repository's current first message id.
     */
    private void startChatTimer() {

        tickerHandler = new Handler();
        tickerRunnable = new Runnable() {
            @Override
            public void run() {
                mIsTimerStarted = true;
                if (mView.isNetworkConnected() || countChecker == 1) {
                    mChatRepository.makeCacheDirty();
                    requestToGetNewMessage(mConversationId, mFriendUserId, 1, mChatRepository.getFirstMessageId());
                }
                countChecker++;
                tickerHandler.postDelayed(tickerRunnable, REFRESH_TIME);
            }
        };
        tickerRunnable.run();

    }

    private void stopChatTimer() {
    }

    /**
     * Builds the outgoing message from presenter fields and the logged-in user's data, stamped
     * with the device clock, with message id 0.
     */
    private void saveChatToLocalDb() {
        ChatData chatData = new ChatData();
        chatData.setConversationId(mConversationId);
        chatData.setSenderID(LoginManager.getInstance().getUserData().getAuthorID());
        chatData.setReceiverId(mFriendUserId);
        chatData.setMessage(mMessageBody);
        chatData.setAuthorFullName(LoginManager.getInstance().getUserData().getAuthorName());
        chatData.setAuthorUniqueName(LoginManager.getInstance().getUserData().getUserUniqueName());
        chatData.setPostedTime(getCurrentTime());
        chatData.setPostedDate(getCurrentDate());
        chatData.setPhotoURL(LoginManager.getInstance().getUserData().getPhotoURL());
        chatData.setMessageRandomString(mRandomString);
        chatData.setMessageId(0);


        // These checks come after the ChatData is built, so LoginManager must have user data even
        // when the view is gone.
        if (mView == null) {
            return;
        }

        if (!mView.isActive()) {
            return;
        }
        mView.notifiyScreen(chatData);

    }

    /**
     * Formats the current device time with the shared DateUtil format; getCurrentDate does the
     * same with DATE_FORMAT.
     */
    private String getCurrentTime() {
        Calendar c = Calendar.getInstance();
        return DateUtil.TIME_FORMAT.format(c.getTime());
    }

    private String getCurrentDate() {
        Calendar c = Calendar.getInstance();
        return DateUtil.DATE_FORMAT.format(c.getTime());
    }

    /**
     * The guards run before showProgress, so a missing or inactive view sends no repository
     * request. Every callback hides progress, and only onChatListLoaded for a known conversation
     * goes on to checkForNewChat.
     */
    private void requestToGetNewMessage(String conversationId, String friendUserId, int pagingType, String messageId) {
        ChatDataSource.LoadChatListCallback loadChatListCallback = new ChatDataSource.LoadChatListCallback() {
            @Override
            public void onChatListLoaded(List<Chat> chatList) {

                if (mView == null) {
                    return;
                }

                if (!mView.isActive()) {
                    return;
                }

                mView.hideProgress();


                if (mIsConversationExists) {
                    checkForNewChat(chatList);
                }

            }

            @Override
            public void onDataNotAvailable() {
                if (mView == null) {
                    return;
                }

                if (!mView.isActive()) {
                    return;
                }
                mView.hideProgress();

            }

            @Override
            public void onError(String errorMessage) {
                if (mView == null) {
                    return;
                }

                if (!mView.isActive()) {
                    return;
                }

                mView.hideProgress();
            }
        };

        if (mView == null) {
            return;
        }

        if (!mView.isActive()) {
            return;
        }

        mView.showProgress();

        mChatRepository.getLatestChat(loadChatListCallback, conversationId, friendUserId, pagingType, messageId);

    }

    /**
     * Copies message ids by position from the repository's remote chat onto the new list and saves
     * each entry. This happens only when the remote list is non-empty and no longer than the new
     * one. For example, 2 remote and 3 new update positions 0 and 1, while 4 remote and 3 new
     * update nothing.
     */
    private void checkForNewChat(List<Chat> chatNewList) {
        List<Chat> remoteChat = mChatRepository.getRemoteChat();

        if (remoteChat.size() > 0 && remoteChat.size() <= chatNewList.size()) {

            for (int position = 0; position < remoteChat.size(); position++) {
                Chat chatDescription = chatNewList.get(position);
                chatDescription.setMessageId(remoteChat.get(position).getMessageId());
                mChatRepository.updateChat(chatDescription, mConversationId);

            }
        }
    }
}

/*
 * Shows a one-to-one chat between the logged-in user and another author, first from messages
 * stored on the device under a key made of both ids, then kept current by polling the server.
 * While the fragment is resumed, a repeating runnable fetches every ten seconds: earlier messages
 * while no server id is known yet, newer ones after `lastId` afterwards. A sent message is added
 * at once with id 0 and a random four-character key, then posted; the poll that returns the same
 * key fills in its server id. The displayed list and `randomStrings` hold the same items at the
 * same indexes, and every add or remove must touch both.
 */
package com.norravan.csharpcorner.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.ChatData;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.data.source.local.RecentDbHelper;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.GenerateRandomString;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.utils.VolleyStringPostRequest;
import com.norravan.csharpcorner.views.adapters.ChatListAdapter;
import com.norravan.csharpcorner.views.contracts.ChatContract;
import com.norravan.csharpcorner.views.custom.LoadingView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class MessageChatFragment extends BaseFragment implements
        ChatContract.View, ChatListAdapter.ChatClickListener {
    /**
     * Filled in by the generated view binding and set back to null when it is unbound in
     * onDestroy.
     */
    RecyclerView mChatRecyclerView;
    LinearLayout mSendButton;
    EditText mMessageEditText;
    LoadingView mLoadingView;
    public static final String TAG = "MessageChatFragment";
    /**
     * Page size: a stored list or fetched page of at least this many messages turns on the
     * adapter's "load earlier" row.
     */
    private static final int MAXIMUM_ITEMS = 50;
    private static String FRAGMENT_TITLE = "Chat";
    private String otherUserProfileId;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The same list instance is handed to the adapter, so changing it here changes what is shown
     * once the adapter is notified.
     */
    private ArrayList<ChatData> mMessageChatDataListWithExtraDate = new ArrayList<ChatData>();
    private ChatListAdapter mAdapter;
    /**
     * Direction codes sent in the chat list URL together with a message id cursor.
     */
    private int LOAD_PREVIOUS = 0;
    private int LOAD_NEXT = 1;
    private Unbinder mUnbinder;
    private View mView;
    /**
     * Database key of this conversation, e.g. user "12" chatting with "34" gives "12_34"; it stays
     * empty when no arguments were given.
     */
    private String CONVERSATION_KEY = "";
    private FragmentData mFragmentData;
    /**
     * Server id of the newest synced message; 0 means nothing is synced yet, which makes the
     * poller ask for earlier messages instead of newer ones.
     */
    private long lastId = 0;
    /**
     * Id of the oldest shown message, used as the cursor when loading earlier pages.
     */
    private long firstId = 0;
    /**
     * Delay between polls in milliseconds.
     */
    private static long REFRESH_TIME = 10000;
    private Handler tickerHandler;
    private Runnable tickerRunnable;
    private String currentUserId = "";
    private RecentDbHelper db;
    /**
     * Random-string key of each list item at the same index, used to recognise the server's copy
     * of a message sent from here.
     */
    private ArrayList<String> randomStrings = new ArrayList<String>();

    public static MessageChatFragment getInstance()
    {
        return new MessageChatFragment();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The view is inflated and filled only once; later calls return the cached view without
        // reloading the database.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_message_chat, container, false);
            mUnbinder = ButterKnife.bind(this, mView);
            db = new RecentDbHelper(getActivity());
            currentUserId = LoginManager.getInstance().getUserData().getAuthorID();
            if (getArguments() != null) {
                mFragmentData = (FragmentData) getArguments().get(AppConstant.KEY_FRAGMENT_DATA);
                otherUserProfileId = mFragmentData.getAuthorId();
                CONVERSATION_KEY = currentUserId+"_"+mFragmentData.getAuthorId();
            }
            mMessageChatDataListWithExtraDate = db.getAllChatData(CONVERSATION_KEY);
            randomStrings.clear();
            if(mMessageChatDataListWithExtraDate!=null&&mMessageChatDataListWithExtraDate.size()>0) {
                // Leaves `lastId` at the last non-zero id in stored order, e.g. ids 5, 7, 0 give
                // 7, since id 0 marks a message not yet confirmed.
                for (int i = 0; i < mMessageChatDataListWithExtraDate.size(); i++) {
                    if(mMessageChatDataListWithExtraDate.get(i).getMessageId()!=0)
                    {
                        lastId = mMessageChatDataListWithExtraDate.get(i).getMessageId();
                    }
                    randomStrings.add(mMessageChatDataListWithExtraDate.get(i).getMessageRandomString());
                }
            }
            linearLayoutManager = new LinearLayoutManager(getActivity());
            mAdapter = new ChatListAdapter(mMessageChatDataListWithExtraDate, MessageChatFragment.this);
            mChatRecyclerView.setAdapter(mAdapter);
            // Stacking from the end keeps the newest messages at the bottom of the screen.
            linearLayoutManager.setStackFromEnd(true);
            mChatRecyclerView.setHasFixedSize(true);
            mChatRecyclerView.setLayoutManager(linearLayoutManager);
            if(mMessageChatDataListWithExtraDate.size()>= MAXIMUM_ITEMS)
            {
                mAdapter.setLoadEarlierMsgs(true);
            }
            else
            {
                mAdapter.setLoadEarlierMsgs(false);
            }
            // The keyboard's done action sends just like the send button.
            mMessageEditText.setOnEditorActionListener(sendMessageActionListener);
        }

        return mView;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                fragmentCallbackListener.showFragment(MessageChatFragment.this, true);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // These static flags record that a chat with this profile is on screen; onPause clears
        // them.
        LoginManager.isMessageChatFragment= true;
        LoginManager.chatscreenProfileId = String.valueOf(otherUserProfileId);
        mAdapter.notifyDataSetChanged();
        // Polling runs only between onResume and onPause.
        startTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        LoginManager.isMessageChatFragment= false;
        LoginManager.chatscreenProfileId = "";
        stopTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }


    /**
     * The first run happens right away, on this call; each run then posts itself again after
     * REFRESH_TIME, reading `lastId` afresh each time to pick the fetch direction.
     */
    private void startTimer() {
        tickerHandler = new Handler();
        tickerRunnable = new Runnable() {
            @Override
            public void run() {
                if (( lastId) == 0) {
                    getData(LOAD_PREVIOUS, lastId);
                } else {
                    getData(LOAD_NEXT, lastId);
                }
                tickerHandler.postDelayed(tickerRunnable, REFRESH_TIME);
            }
        };
        tickerRunnable.run();
    }

    private void stopTimer()
    {
        // Relies on startTimer having created the handler, which onResume does before any onPause.
        tickerHandler.removeCallbacks(tickerRunnable);
        tickerRunnable = null;
        tickerHandler = null;
    }



    @Override
    public void setPresenter(ChatContract.Presenter presenter) {

    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showAlert(String message) {
        // A null or empty message falls back to the generic server error text.
        if(message!=null&&!message.isEmpty()) {
            AlertDialogManager.showAlertDialog(getActivity(), message);
        }
        else
        {
            AlertDialogManager.showAlertDialog(getActivity(), getString(R.string.server_error_message));
        }
    }

    @Override
    public void logoutUser()
    {
        // Logging out clears the stored recent activity, logs the user out, opens the login screen
        // and finishes every activity in the task.
        RecentActivityLocalDataSource localDataSource = RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext());
        localDataSource.deleteAllRecentActivityData();
        LoginManager.getInstance().logoutUser(getActivity());
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }

    @Override
    public void hideProgress() {
        mLoadingView.hide();
    }

    @Override
    public void showProgress() {
        mLoadingView.show();
    }

    @Override
    public void showChatList(List<ChatData> list) {

    }

    @Override
    public void notifiyScreen(ChatData chatData) {
        // Ignored when the adapter does not exist yet, i.e. before the view was created.
        if(mAdapter!=null) {
            mAdapter.addChat(chatData);
        }
    }


    @Override
    public void showNetworkErrorSnackBar() {
        // A snackbar needs an attached view, so nothing is shown without one.
        if(getView()!=null) {
            Snackbar.make(getView(), getString(R.string.error_network), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    String getViewNameForLog() {
        return "Messages Chat View";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The box is cleared even when the input was only whitespace, but only non-empty trimmed text
     * is sent.
     */
    void onSendClicked() {
        String message = mMessageEditText.getText().toString().trim();
        mMessageEditText.setText("");
        if(message.length()>0) {
            mMessageEditText.clearComposingText();
            addTempChatData(message, LoginManager.getInstance().getUserData().getPhotoURL(), true);
        }
    }

    /**
     * Same send steps as onSendClicked; returning true marks the done action as handled, and other
     * actions are left to the default handling.
     */
    private TextView.OnEditorActionListener sendMessageActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Identifier of the action. This will be either the identifier you supplied,
            // or EditorInfo.IME_NULL if being called due to the enter key being pressed.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                String message = mMessageEditText.getText().toString().trim();
                mMessageEditText.setText("");
                if (message.length() > 0) {
                    mMessageEditText.clearComposingText();
                    addTempChatData(message, LoginManager.getInstance().getUserData().getPhotoURL(), true);
                }
                return true;
            }
            return false;
        }
    };

    @Override
    public void onLoadClicked() {
        loadPreviousData();
    }

    /**
     * Builds a local message; `isSender` decides which of the two users is the sender and which
     * the receiver.
     */
    private void addTempChatData(String message, String photoUrl, boolean isSender)
    {
        ChatData chatData = new ChatData();
        chatData.setMessage(message);
        if(isSender)
        {
            chatData.setSenderID(currentUserId);
            chatData.setReceiverId(otherUserProfileId);
        }
        else
        {
            chatData.setSenderID(String.valueOf(otherUserProfileId));
            chatData.setReceiverId(currentUserId);
        }
        chatData.setPhotoURL(photoUrl);
        // This key is what later lets a polled server copy be matched to this local item.
        chatData.setMessageRandomString(GenerateRandomString.randomString(4));
        // Timestamp in UTC with milliseconds, in the pattern year-month-day
        // hour:minute:second.millis.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String datetime = format.format(Calendar.getInstance().getTime());
        chatData.setPostedDate(datetime);
        // Id 0 marks the message as unconfirmed until a poll returns its server id.
        chatData.setMessageId(0);
        // Passing true forces the add branch, so the new item lands in the database, the list and
        // `randomStrings` even if its key already exists.
        checkAndAddToDatabase(chatData, true);
        mAdapter.notifyDataSetChanged();
        // Scrolls to the last item, the message just added.
        mChatRecyclerView.getLayoutManager().scrollToPosition(mAdapter.getItemCount() - 1);
        // Confirmation arrives only through polling; a failed send takes the message back out.
        SendMessage(chatData);

    }

    private void loadPreviousData()
    {
        // Index 0 holds the oldest message, since earlier pages are inserted at the front.
        firstId = mMessageChatDataListWithExtraDate.get(0).getMessageId();
        getData(LOAD_PREVIOUS, firstId);
    }


    /**
     * Posts receiver, sender, text and random key; a successful response does nothing here,
     * because the poll supplies the server id.
     */
    private void SendMessage(final ChatData chatData) {
        String url = ApiManager.getSendMessageUrl();
        CSharpApplication.logDebug(url);

        VolleyStringResponseListener listener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String error) {
                onSendFailed(chatData, error);
            }

            @Override
            public void onErrorMessage(String error) {
                onSendFailed(chatData, error);
            }

            @Override
            public void onFatalError(String error) {
                onSendFailed(chatData, error);
            }

            @Override
            public void onResponse(String response) {

            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A Volley error passes no text, so showAlert shows the generic server error.
                onSendFailed(chatData, null);
            }
        };
        HashMap<String ,String> postParams = new HashMap<String,String>();
        postParams.put("MessageTo", chatData.getReceiverId());
        postParams.put("MessageFrom", chatData.getSenderID());
        postParams.put("MessageBody", chatData.getMessage());
        postParams.put("MessageRandomString", chatData.getMessageRandomString());
        VolleyStringPostRequest request = new VolleyStringPostRequest(
                url, listener, errorListener, LoginManager.getInstance().getLoginHeaders(), postParams);
        CSharpApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * A message the server did not take leaves the list and the database, its text goes back into
     * the box to be sent again (unless something new has been typed there), and the user is told
     * why.
     */
    private void onSendFailed(ChatData chatData, String error) {
        // Skipped when the fragment has no view.
        if (getView() == null) {
            return;
        }
        // Removing at the same index from both lists keeps them aligned.
        int position = mMessageChatDataListWithExtraDate.indexOf(chatData);
        mMessageChatDataListWithExtraDate.remove(position);
        randomStrings.remove(position);
        db.deleteChatData(chatData, CONVERSATION_KEY);
        mAdapter.notifyDataSetChanged();
        // The failed text is put back only when the user has not typed anything new.
        if (mMessageEditText.length() == 0) {
            mMessageEditText.setText(chatData.getMessage());
        }
        showAlert(error);
    }

    /**
     * The `lastId` parameter is the cursor for this request and hides the field of the same name.
     */
    private void getData(final  int fetchTo, final long lastId) {
        String url = ApiManager.getChatListUrl(otherUserProfileId, fetchTo, String.valueOf(lastId) );
        CSharpApplication.logDebug(url);
        VolleyStringResponseListener listener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String error) {
                if(getView()==null)
                {
                    return;
                }
                hideProgress();
            }

            @Override
            public void onErrorMessage(String error) {
                if(getView()==null)
                {
                    return;
                }
                hideProgress();
            }

            @Override
            public void onFatalError(String error) {
                if(getView()==null)
                {
                    return;
                }
                hideProgress();
            }

            @Override
            public void onResponse(String response) {
                if(getView()==null)
                {
                    return;
                }
                hideProgress();
                parseResponseGetData(response, fetchTo, lastId);
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        };

        VolleyStringGetRequest request = new VolleyStringGetRequest(url, true, listener, errorListener);
        // The loading view is shown only for a request with cursor 0, the first load.
        if(lastId==0)
        {
            showProgress();
        }
        CSharpApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Parses the response as an array of messages; an empty array changes nothing.
     */
    private void parseResponseGetData(String response, int fetchTo, long lastIdForPagination) {
        Gson gson = new Gson();
        ChatData[] dataArray = gson.fromJson(response, ChatData[].class);
        if ( dataArray.length > 0 && fetchTo == LOAD_PREVIOUS) {
                for (int i = 0; i < dataArray.length; i++) {
                    // With `lastId` still 0 these are appended in response order; otherwise each
                    // one goes to the front, so the page ends up reversed, e.g. response [a, b]
                    // gives [b, a, …].
                    checkAndAddToDatabase(dataArray[i], false, true);
                }

            if(dataArray.length >= MAXIMUM_ITEMS)
            {
                mAdapter.setLoadEarlierMsgs(true);
            }
            else
            {
                mAdapter.setLoadEarlierMsgs(false);
            }
            // Scroll offsets are read from the first visible child before the adapter is notified.
            View v = mChatRecyclerView.getChildAt(0);
            int top = (v == null) ? 0 : v.getTop();

            View firstChild = mChatRecyclerView.getChildAt(0);
            int firstChildBottom = 0;
            if (firstChild != null) {
                firstChildBottom = firstChild.getBottom();
            }

                // Cursor 0 means the first load: `lastId` is taken from the last list item, so
                // later polls ask only for newer messages.
                if(lastIdForPagination == 0) {
                    lastId = mMessageChatDataListWithExtraDate.get(mMessageChatDataListWithExtraDate.size() - 1 ).getMessageId();
                    mAdapter.notifyDataSetChanged();
                    linearLayoutManager.scrollToPositionWithOffset(mMessageChatDataListWithExtraDate.size(), firstChildBottom);
                } else {
                    mAdapter.notifyDataSetChanged();
                    linearLayoutManager.scrollToPositionWithOffset(mMessageChatDataListWithExtraDate.size(), top);
                }
        } else if(dataArray.length>0 && fetchTo == LOAD_NEXT) {
            if (dataArray != null && dataArray.length > 0) {
                for (int i = 0; i < dataArray.length; i++) {
                    if(dataArray[i].getMessageId()>lastId) {
                        lastId = dataArray[i].getMessageId();
                    }
                    checkAndAddToDatabase(dataArray[i], false);
                }
                mAdapter.notifyDataSetChanged();
                if (dataArray != null && dataArray.length > 0) {
                    View firstChild = mChatRecyclerView.getChildAt(0);
                    int firstChildBottom = 0;
                    if (firstChild != null) {
                        firstChildBottom = firstChild.getBottom();
                    }
                    linearLayoutManager.scrollToPositionWithOffset(mMessageChatDataListWithExtraDate.size(), firstChildBottom);
                }
            }
        }

    }

    private void checkAndAddToDatabase(ChatData message, boolean successfullySent)
    {
        checkAndAddToDatabase(message, successfullySent, false);
    }
    /**
     * Merges one message into the list, `randomStrings` and the database; `successfullySent` is
     * true only for a message just created here, and `isLoadingPrevious` asks for insertion at the
     * front.
     */
    private void checkAndAddToDatabase(ChatData message, boolean successfullySent, boolean isLoadingPrevious)
    {

        // A message without a random key is dropped if its id is already listed; otherwise it gets
        // a new key so the parallel list stays complete.
        if(message.getMessageRandomString() == null || message.getMessageRandomString().length() == 0) {

            //Check if we already have it.
            boolean existsAlready = false;
            for (int j = 0; j < mMessageChatDataListWithExtraDate.size(); ++j) {
                if (mMessageChatDataListWithExtraDate.get(j).getMessageId() == message.getMessageId()) {
                    existsAlready = true;
                    break;
                }
            }
            if(existsAlready)
            {
                return;
            }
            String randomchars = GenerateRandomString.randomString(4);
            message.setMessageRandomString(randomchars);

        }

        // A known key from the server marks the echo of a local message: it fills in the id only
        // while the local copy still has id 0, so a repeated poll result is dropped.
        if(successfullySent == false && randomStrings.contains(message.getMessageRandomString()))
        {
            int position = randomStrings.indexOf(message.getMessageRandomString());
                if(message.getMessageId()!=0&&mMessageChatDataListWithExtraDate.get(position).getMessageId()==0)
                {
                    mMessageChatDataListWithExtraDate.get(position).setMessageId(message.getMessageId());
                    mMessageChatDataListWithExtraDate.get(position).setUploadStatus(null);
                    // The database row is updated from the server copy of the message.
                    db.updateChatData(message, CONVERSATION_KEY);
                    mAdapter.notifyDataSetChanged();
                }

        }
        else {
            db.addChat(message, CONVERSATION_KEY);
            // Insertion at the front happens only once `lastId` is set; during the first load
            // messages are appended.
            if(isLoadingPrevious&&lastId!=0)
            {
                mMessageChatDataListWithExtraDate.add(0, message);
            }
            else {
                mMessageChatDataListWithExtraDate.add(message);
            }
            // The key goes to the same index as the message: 0 when prepending, the end when
            // appending.
            randomStrings.add(isLoadingPrevious&&lastId!=0 ? 0 : randomStrings.size(), message.getMessageRandomString());
        }
    }




    /**
     * Arguments for opening a chat, carried as a Parcelable through the fragment's argument
     * bundle.
     */
    public static class FragmentData implements BaseFragmentData {
        private String title;
        private String authorId;
        private String authorName;
        private String userImageURL;
        private String authorUniqueName;

        /**
         * The constructor takes `authorUniqueName` before `userImageURL`, unlike the parcel order.
         */
        public FragmentData(String authorTitle, String authorId, String authorName, String authorUniqueName, String userImageURL) {
            this.title = authorTitle;
            this.authorId = authorId;
            this.authorName = authorName;
            this.userImageURL = userImageURL;
            this.authorUniqueName = authorUniqueName;
        }

        public String getTitle() {
            return title;
        }

        public String getUserImageURL() {
            return userImageURL;
        }

        public String getAuthorUniqueName() {
            return authorUniqueName;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorId()
        {
            return authorId;
        }
        @Override
        public String getFragmentName() {
            // The fragment name is the fragment's TAG.
            return TAG;
        }

        @Override
        public String getFragmentTitle() {
            return title;
        }

        /**
         * Reads the strings in exactly the order writeToParcel writes them; changing one order
         * without the other mixes up the fields.
         */
        private FragmentData(Parcel in) {
            title = in.readString();
            authorId = in.readString();
            authorName = in.readString();
            userImageURL = in.readString();
            authorUniqueName = in.readString();
        }

        public static final Parcelable.Creator<FragmentData> CREATOR = new Parcelable.Creator<FragmentData>() {
            @Override
            public FragmentData createFromParcel(Parcel in) {
                return new FragmentData(in);
            }

            @Override
            public FragmentData[] newArray(int size) {
                return new FragmentData[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(authorId);
            dest.writeString(authorName);
            dest.writeString(userImageURL);
            dest.writeString(authorUniqueName);
        }
    }
}

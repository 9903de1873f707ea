/*
 * Lets the user build a list of invitee addresses as tokens, edit an invitation message and pass
 * both to the presenter, with contacts importable from a Google account or a Yahoo account. The
 * Google path runs the account picker, a token fetch in RetrieveTokenTask, presenter.doFetchEmails
 * and then showListGmailContacts. The Yahoo path runs a request-token task, an authorization
 * dialog that returns a verifier, an access-token task, and two signed GET requests whose JSON is
 * parsed into yahooDataList. Both paths end in the same contact-picker dialog, whose comma-joined
 * selection comes back through onActivityResult as new tokens. The title field records which
 * import ran last and decides which list that dialog shows, while mainConsumer and mainProvider
 * carry the OAuth tokens from one Yahoo step to the next, so those steps must run in that order.
 */
package com.norravan.csharpcorner.views.fragments;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.AccountPicker;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.common.EmailAutoCompleteTextView;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.contracts.InviteFriendsContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.models.InviteFriendsGmailData;
import com.norravan.csharpcorner.views.presenters.InviteFriendsPresenter;
import com.tokenautocomplete.TokenCompleteTextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;
import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer;
import oauth.signpost.commonshttp.CommonsHttpOAuthProvider;
import oauth.signpost.exception.OAuthCommunicationException;
import oauth.signpost.exception.OAuthExpectationFailedException;
import oauth.signpost.exception.OAuthMessageSignerException;
import oauth.signpost.exception.OAuthNotAuthorizedException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Invite Friends Fragment
 */
public class InviteFriendsFragment extends BaseFragment implements InviteFriendsContract.View {
    TextView importContactGmail, importContactYahoo, cancelInvitationButton, sendInvitationButton;
    EmailAutoCompleteTextView emailAutoCompleteTextView;
    EditText inviteeTextArea;
    NetworkConnectionView mConnectionView;
    LoadingView loadingView;
    /**
     * Created once in onCreateView and reused through the whole Yahoo flow: the provider keeps the
     * parameters of its last token response and the consumer keeps the tokens that sign later
     * requests.
     */
    CommonsHttpOAuthProvider mainProvider;
    CommonsHttpOAuthConsumer mainConsumer;
    /**
     * Extra key and result code under which the contact-picker dialog's comma-joined selection is
     * read in onActivityResult; the request code for that dialog is the literal 300 set in
     * showEditDialog.
     */
    static final String KEY_ALL_EMAILS_COMMA_SEPARATED = "allemailcommaseparatedkey";
    static final int GMAIL_RESULT_CODE_COMMA_SEPARATED = 301;
    static final String YAHOO_CONSUMER_KEY ="YOUR_YAHOO_CONSUMER_KEY";
    static final String YAHOO_CONSUMER_SECRET ="YOUR_YAHOO_CONSUMER_SECRET";
    /**
     * Passed as the OAuth callback when the Yahoo request token is requested.
     */
    public static final String YAHOO_CALLBACK_URL ="oauth://ya4jsampleTest";
    private static final String AUTHORIZE_WEBSITE_URL = "https://api.login.yahoo.com/oauth/v2/request_auth";
    private static final String REQUEST_TOKEN_ENDPOINT_URL = "https://api.login.yahoo.com/oauth/v2/get_request_token";
    private static final String ACCESS_TOKEN_ENDPOINT_URL = "https://api.login.yahoo.com/oauth/v2/get_token";
    public static final String DIALOG_URL = "keydialogurl";
    public static final String DIALOG_TITLE = "keydialogtitle";
    public static final int YAHOO_REQUEST_CODE = 400;
    public static final int YAHOO_RESULT_CODE = 401;
    public static final String KEY_DIALOG_ARRAY_LIST = "keydialogarraylist";
    /**
     * Extra key for the verifier read from the Yahoo dialog's result in onActivityResult.
     */
    static final String KEY_TOKEN_VERIFIER_DIALOG = "tokenverifierfromdialogyahoo";
    /**
     * Set by setVerifier and read by OAuthGetAccessTokenTask, so it must be set before that task
     * runs.
     */
    private String oAuthVerifier;
    private View rootView;
    private Unbinder binder;
    private InviteFriendsContract.Presenter mPresenter;
    /**
     * Contact lists for the picker dialog; showListGmailContacts points gmailDataList at the
     * presenter's list, while parseYahooEmailsData refills yahooDataList in place.
     */
    private ArrayList<InviteFriendsGmailData> gmailDataList = new ArrayList<>();
    private ArrayList<InviteFriendsGmailData> yahooDataList = new ArrayList<>();
    /**
     * Request codes for the account picker and for the consent screen raised by RetrieveTokenTask;
     * onActivityResult tells the two Google results apart by them.
     */
    private int RC_SIGN_IN = 108;
    private int RC_SIGN_IN_OFFLINE_TOKEN = 109;
    /**
     * Set to TITLE_GMAIL or TITLE_YAHOO when an import starts; showEditDialog shows the Yahoo list
     * for anything other than TITLE_GMAIL, including the empty string set after an invitation is
     * sent.
     */
    private String title = "";
    private String TITLE_GMAIL = "From gmail";
    private String TITLE_YAHOO = "From yahoo";
    /**
     * Default message text, put back after a successful send.
     */
    String messageInvite="";
    public InviteFriendsFragment() {
    }

    public static InviteFriendsFragment getInstance() {
        return new InviteFriendsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The inflated view is kept across view recreation, so binding, presenter and OAuth
        // objects are built once per fragment instance and the message text is not reset when the
        // same view is returned again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.invite_friends_fragment_lay, container, false);
            binder = ButterKnife.bind(this, rootView);
            mPresenter = new InviteFriendsPresenter(this);
            mainConsumer = new CommonsHttpOAuthConsumer(YAHOO_CONSUMER_KEY, YAHOO_CONSUMER_SECRET);
            mainProvider = new CommonsHttpOAuthProvider(REQUEST_TOKEN_ENDPOINT_URL, ACCESS_TOKEN_ENDPOINT_URL, AUTHORIZE_WEBSITE_URL);
            // The default message is the string resource plus a space and the logged-in user's
            // first name.
            messageInvite=getResources().getString(R.string.invite_friends_message)+" "+LoginManager.getInstance().getUserData().getFirstName();
            inviteeTextArea.setText(messageInvite);
            emailAutoCompleteTextView.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Select);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding waits for onDestroy because onCreateView hands the same rootView back on later
        // calls.
        binder.unbind();

    }

    @OnClick(R.id.id_import_contact_gmail)
    void onGmailClick() {
        // The picker is limited to Google accounts with no preselected account; title is set so
        // the later contact dialog shows the Gmail list.
        Intent intent = AccountPicker.newChooseAccountIntent(null, null,
                new String[]{"com.google"}, false, null, null, null, null);
        startActivityForResult(intent, RC_SIGN_IN);
        title = TITLE_GMAIL;
    }

    @OnClick(R.id.id_import_contact_yahoo)
    void onYahooClick() {
        // Title is set before the network check so the later dialog shows the Yahoo list; the
        // loading view shown here is hidden in OAuthRequestTokenTask.onPostExecute.
        title=TITLE_YAHOO;
        if(!isNetworkConnected()){
            showNetworkErrorSnackBar();
        }
            else{
        loadingView.show();
        OAuthRequestTokenTask task= new OAuthRequestTokenTask(getActivity(),mainConsumer,mainProvider);
        task.execute();
        }
        ;
    }

    @OnClick(R.id.id_cancel_invitation)
    void onCancelInvitationClick() {
        // clear() reaches only the tokens shown, not the ones a collapse hid behind "+n"
        for (String email : new ArrayList<>(emailAutoCompleteTextView.getObjects())) {
            // Looping over a copy keeps the iteration independent of the removals that
            // removeObject makes.
            emailAutoCompleteTextView.removeObject(email);
        }
        // The message is cleared too; messageSendToFriends restores the default text right after
        // calling this.
        inviteeTextArea.setText("");
    }

    @OnClick(R.id.id_send_invitation)
    void onSendInvitationClick() {
        emailAutoCompleteTextView.clearFocus();
        String emails;
        List<String> emailToList = emailAutoCompleteTextView.getObjects();
        StringBuilder emailsSeparatedByComma=new StringBuilder("");
        for(int i=0;i<emailToList.size();i++){
            emailsSeparatedByComma.append(emailToList.get(i)).append(",");
        }
        if(emailsSeparatedByComma.toString().length()>0){
         emails=emailsSeparatedByComma.toString().substring(0,emailsSeparatedByComma.length()-1);
        }
        else{
            emails="";
        }
        // Validation order: an empty recipient string flags the token field first, then a message
        // that is blank after trimming flags the text area; only when both pass does the presenter
        // get the joined emails and the trimmed message.
        if (emails.equals("")) {
            emailAutoCompleteTextView.requestFocus();
            emailAutoCompleteTextView.setError("Please enter the email.");
        } else if (inviteeTextArea.getText().toString().trim().equals("")) {
            inviteeTextArea.requestFocus();
            inviteeTextArea.setError("Please enter message.");
        } else {
            mPresenter.doSendInvitation(emails, inviteeTextArea.getText().toString().trim());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results come from four sources, told apart by request and result code: the account
        // picker, the Google consent screen, the contact-picker dialog (request 300) and the Yahoo
        // authorization dialog.
        if (requestCode == RC_SIGN_IN && resultCode == Activity.RESULT_OK) {
            if (!isNetworkConnected()) {
                showNetworkErrorSnackBar();
            } else {
                // The chosen account name feeds RetrieveTokenTask, which fetches a contacts token
                // off the main thread.
                String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                new RetrieveTokenTask().execute(accountName);
            }
        } else if (requestCode == RC_SIGN_IN_OFFLINE_TOKEN && resultCode == Activity.RESULT_OK) {
            // After the user grants access on the consent screen, its result carries the token
            // itself, so contacts are fetched without rerunning RetrieveTokenTask.
            String accessToken = data.getExtras().getString(AccountManager.KEY_AUTHTOKEN);
            mPresenter.doFetchEmails(accessToken);
        } else if (requestCode == 300 && resultCode == GMAIL_RESULT_CODE_COMMA_SEPARATED) {
            String allEmails = data.getStringExtra(KEY_ALL_EMAILS_COMMA_SEPARATED);
            String[] emailsArray = allEmails.split(",");
            for(int i=0;i<emailsArray.length;i++){
                emailAutoCompleteTextView.addObject(emailsArray[i]);
            }
        }
        else if (requestCode == YAHOO_REQUEST_CODE && resultCode == YAHOO_RESULT_CODE) {
            // The verifier starts the access-token exchange through setVerifier.
            String token_verifier = data.getStringExtra(KEY_TOKEN_VERIFIER_DIALOG);
            setVerifier(token_verifier);
        }

    }

    @Override
    public void showNetworkErrorSnackBar() {
        // No snackbar is shown while the fragment has no view.
        if (getView() != null) {
            Snackbar snackbar = Snackbar
                    .make(getView(), "" + getActivity().getString(R.string.error_network),
                            Snackbar.LENGTH_SHORT);
            snackbar.show();
        }
    }

    /**
     * The presenter is created in onCreateView, not passed in here.
     */
    @Override
    public void setPresenter(InviteFriendsContract.Presenter presenter) {

    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void showServerErrorView(boolean visibility) {

    }

    @Override
    public void showRetryView(boolean visibility) {

    }

    @Override
    public void showNetworkErrorView(boolean visibility) {

    }

    @Override
    public void showAlert(String message) {
        AlertDialogManager.showAlertDialogWithTitle(getActivity(), message);
    }

    @Override
    public void showListGmailContacts(ArrayList<InviteFriendsGmailData> accountsList) {
        // The field is pointed at the presenter's list; an empty list shows an alert instead of
        // the picker dialog, which uses this list while title is TITLE_GMAIL.
        if(!gmailDataList.isEmpty()){
            gmailDataList.clear();
        }
        gmailDataList=accountsList;
        if(gmailDataList.size()>0){
        showEditDialog();}
        else{
            AlertDialogManager.showAlertDialogWithTitle(getActivity(),"No contacts found !");
        }
    }

    @Override
    public void messageSendToFriends(String message) {
        // A null message is ignored; otherwise the result is shown, both import states and the
        // tokens are reset, and the message text goes back to its default.
        if (message != null) {
            AlertDialogManager.showAlertDialogWithTitle(getActivity(), message);
            title="";
            gmailDataList.clear();
            yahooDataList.clear();
            onCancelInvitationClick();
            inviteeTextArea.setText(messageInvite);
        }
    }

    @Override
    public void showProgress() {
        if (loadingView != null) {
            loadingView.show();
        }
    }

    @Override
    public void hideProgress() {
        if (loadingView != null) {
            loadingView.hide();
        }
    }

    @Override
    public void logoutUser() {
        // Local recent-activity data is wiped before logout, then the login screen starts and
        // finishAffinity closes this activity together with the activities below it in the task
        // that share its affinity.
        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext()).deleteAllRecentActivityData();
        LoginManager.getInstance().logoutUser(getActivity());
        startActivity(new Intent(getActivity(), LoginActivity.class));
        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }

    @Override
    String getViewNameForLog() {
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Fetches a read-only contacts OAuth2 token for the picked account off the main thread, with
     * the progress view shown until it finishes.
     */
    private class RetrieveTokenTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
        }

        @Override
        protected String doInBackground(String... params) {
            String accountName = params[0];
            // The "oauth2:" prefix tells GoogleAuthUtil that the rest is an OAuth2 scope.
            String scopes = "oauth2:https://www.googleapis.com/auth/contacts.readonly";
            String token = null;
            try {
                token = GoogleAuthUtil.getToken(getActivity(), accountName, scopes);
                // The token is dropped from the Google Play services cache but still returned, so
                // the next import asks for a fresh one.
                GoogleAuthUtil.clearToken(getActivity(), token);
            } catch (UserRecoverableAuthException userAuthEx) {
                // Start the user recoverable action using the intent returned by
                // getIntent()
                startActivityForResult(userAuthEx.getIntent(), RC_SIGN_IN_OFFLINE_TOKEN);
            } catch (IOException transientEx) {
                // network or server error
                Log.e("", transientEx.getMessage());
            } catch (GoogleAuthException authEx) {
                Log.e("", authEx.getMessage());
            }
            // Null is returned on any caught failure, including the consent case, where the token
            // instead arrives through onActivityResult with RC_SIGN_IN_OFFLINE_TOKEN.
            return token;
        }

        @Override
        protected void onPostExecute(String token) {
            super.onPostExecute(token);
            hideProgress();
            // Only a non-null token reaches the presenter; a failure ends with the progress view
            // hidden and nothing else shown.
            if (token != null) {
                mPresenter.doFetchEmails(token);
            }

        }
    }

    /**
     * The picker dialog targets this fragment with request code 300, which onActivityResult
     * matches to read back the chosen addresses.
     */
    private void showEditDialog() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        ShowGmailAccountsDialogFragment showGmailAccountsDialogFragment;
        // title picks the list: TITLE_GMAIL shows gmailDataList, and any other value shows
        // yahooDataList.
        if(title.equals(TITLE_GMAIL)) {
         showGmailAccountsDialogFragment = ShowGmailAccountsDialogFragment.getInstance(TITLE_GMAIL,gmailDataList);

        }
        else {
            showGmailAccountsDialogFragment = ShowGmailAccountsDialogFragment.getInstance(TITLE_YAHOO,yahooDataList);
        }
        showGmailAccountsDialogFragment.setTargetFragment(InviteFriendsFragment.this,300);
        showGmailAccountsDialogFragment.show(fm, "fragment_edit_name");
    }
    /**
     * First Yahoo step: obtains a request token and the authorization URL on a background thread,
     * then opens the Yahoo dialog with that URL.
     */
    class OAuthRequestTokenTask extends AsyncTask<Void, Void, String> {
        private Context context;
        private OAuthProvider provider;
        private OAuthConsumer consumer;
        final String TAG = getClass().getName();

        public OAuthRequestTokenTask(Context context, OAuthConsumer consumer,
                                     OAuthProvider provider) {
            this.context = context;
            this.consumer = consumer;
            this.provider = provider;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The network check here only shows a snackbar; onYahooClick does not start the task
            // at all while offline.
            if (!isNetworkConnected()) {
                showNetworkErrorSnackBar();
            }
        }

        @Override
        protected String doInBackground(Void... params) {
            /**
             * Retrieve the OAuth Request Token and return the authorize URL.
             */
            try {
                Log.i(TAG, "Retrieving request token from Google servers");
                // Signpost stores the request token in the consumer and returns the authorization
                // URL; that stored token is what the later access-token exchange trades in.
                final String url = provider.retrieveRequestToken(consumer, YAHOO_CALLBACK_URL);
                Log.i(TAG, "Popping a browser with the authorize URL : " + url);
                return url;
            } catch (Exception e) {
                Log.e(TAG, "Error during OAUth retrieve request token", e);

                return null;
            }
        }

        @Override
        protected void onPostExecute(final String authorizeUrl) {
            // Hides the loading view shown by onYahooClick, then either alerts on a null URL or
            // opens the authorization dialog.
            hideProgress();
            Log.i(TAG, "onPostExecute result : " + authorizeUrl);
            super.onPostExecute(authorizeUrl);
            if (authorizeUrl == null) {
                showAlert("Unable to connect to Yahoo. Please try again.");
                return;
            }
            showYahooEditDialog(authorizeUrl);
        }
    }

    /**
     * Stores the verifier from the Yahoo dialog and moves on to the access-token exchange through
     * showToken.
     */
    public void setVerifier(String verifier) {
        oAuthVerifier =  verifier;
        showToken();
        /**
         * The OAuth Verifier Code (oauth_verifier) is used to
         * retrieve the Final Access Token.
         */
    }

    public void showToken()
    {
        // Builds and logs four parameters from the provider's last token response, which at this
        // point is the request-token call, since the access token is requested only afterward.
        String tokenInfo = "oauth_expires_in = " +
                ""+mainProvider.getResponseParameters().getFirst("oauth_expires_in")+"<br>oauth_session_handle = "+mainProvider.getResponseParameters().getFirst("oauth_session_handle")+"" +
                "<br>oauth_authorization_expires_in = "+mainProvider.getResponseParameters().getFirst("oauth_authorization_expires_in")+"<br>xoauth_yahoo_guid = "+mainProvider.getResponseParameters().getFirst("xoauth_yahoo_guid")+"<br>";


        Log.i("YahooScreen", "str : "+tokenInfo);
        /**
         * AsyncTask for getting access token
         */
        OAuthGetAccessTokenTask task = new OAuthGetAccessTokenTask();
        // The access-token request runs on a background thread through this task.
        task.execute();
    }
    /**
     * Perform OAuth Access Token from Verifier
     */
   public class OAuthGetAccessTokenTask extends AsyncTask<Void, Void, Void>
    {
        /**
         * Stays false unless retrieveAccessToken returns normally; it is read on the main thread
         * in onPostExecute.
         */
        private boolean succeeded;

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Trades the request token held in mainConsumer, plus the verifier, for an access
                // token that the consumer keeps for signing later requests.
                mainProvider.retrieveAccessToken(mainConsumer, oAuthVerifier);
                succeeded = true;
            } catch (OAuthMessageSignerException e) {
                e.printStackTrace();
            } catch (OAuthNotAuthorizedException e) {
                e.printStackTrace();
            } catch (OAuthExpectationFailedException e) {
                e.printStackTrace();
            } catch (OAuthCommunicationException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Success continues with getGUID; any caught failure shows an alert instead.
            if (succeeded) {
                getGUID();
            } else {
                showAlert("Unable to get Yahoo access. Please try again.");
            }
        }

    }

    /**
     * Signs the GET with the access token on the calling thread, then runs it on a new thread; the
     * response is only logged, and once it has been read to the end getContacts is called from
     * that worker thread.
     */
    private void doGet(final String url){
        final OAuthConsumer consumer = mainConsumer;
        final HttpGet request = new HttpGet(url);

        Log.i("doGet", "Requesting URL : "+url);
        try {
            consumer.sign(request);
            Log.i("YahooScreen", "request url : "+request.getURI());
            new Thread(new Runnable() {
                public void run() {
                    HttpClient httpClient = new DefaultHttpClient();
                    try {
                        HttpResponse response = httpClient.execute(request);
                        Log.i("doGet", "Statusline : " + response.getStatusLine());
                        InputStream data = response.getEntity().getContent();
                        final BufferedReader responseBuffer = new BufferedReader(new InputStreamReader(data));
                        StringBuilder sb = new StringBuilder();
                        String line = "";
                        while ((line = responseBuffer.readLine()) != null) {
                            sb.append(line);
                        }
                        Log.i("doGet", "Response : " + sb.toString());

                        if (sb.toString() != null) {
                            getContacts();
                        }

                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // Shutting down the connection manager in finally releases the client's
                        // connections whether the request succeeded or threw.
                        httpClient.getConnectionManager().shutdown();
                    }
                }
            }).start();
        } catch (OAuthMessageSignerException e) {
            e.printStackTrace();
        } catch (OAuthExpectationFailedException e) {
            e.printStackTrace();
        } catch (OAuthCommunicationException e) {
            e.printStackTrace();

        }
    }

    public void getGUID(){
        // The response to this request is logged but not parsed; getContacts reads the GUID from
        // the provider parameters instead.
        String url = "http://social.yahooapis.com/v1/me/guid?format=json";
        doGet(url);
    }

    public void getContacts(){
        // The GUID comes from the provider's last token response, which by now is the access-token
        // exchange.
        String guid = mainProvider.getResponseParameters().getFirst("xoauth_yahoo_guid");
        String url = "https://social.yahooapis.com/v1/user/"+guid+"/contacts?format=json";
        fetchContacts(url);
    }

    /**
     * Opens the authorization page in a dialog targeted at this fragment with YAHOO_REQUEST_CODE;
     * onActivityResult expects YAHOO_RESULT_CODE and the verifier in return.
     */
    private void showYahooEditDialog(String url) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        YahooDialogFragment yahooDialogFragment = YahooDialogFragment.getInstance(url);
        yahooDialogFragment.setTargetFragment(InviteFriendsFragment.this,YAHOO_REQUEST_CODE);
        yahooDialogFragment.show(fm, "fragment_edit_name");
    }
    /**
     * Uses the same signing and threading as doGet, but the response body is kept and parsed.
     */
    private void fetchContacts(String url){
        final OAuthConsumer consumer = mainConsumer;
        final HttpGet request = new HttpGet(url);
        try {
            consumer.sign(request);
            new Thread(new Runnable() {
                public void run() {
                    HttpClient httpClient = new DefaultHttpClient();
                    try {
                        HttpResponse response = httpClient.execute(request);
                        InputStream data = response.getEntity().getContent();
                        final BufferedReader reader = new BufferedReader(new InputStreamReader(data));
                        StringBuilder sb = new StringBuilder();
                        String line = "";
                        while ((line = reader.readLine()) != null) {
                            sb.append(line);
                        }

                        final String json = sb.toString();
                        // Parsing is posted to the UI thread because it fills yahooDataList and
                        // shows dialogs; if the fragment is no longer attached, getActivity is
                        // null and the response is dropped.
                        final Activity activity = getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    parseYahooEmailsData(json);
                                }
                            });
                        }

                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        httpClient.getConnectionManager().shutdown();
                    }
                }
            }).start();
        } catch (OAuthMessageSignerException e) {
            e.printStackTrace();
        } catch (OAuthExpectationFailedException e) {
            e.printStackTrace();
        } catch (OAuthCommunicationException e) {
            e.printStackTrace();

        }
    }

    /**
     * Expects a contacts object holding a contact array, in which each contact has a fields array
     * of type/value objects.
     */
    private void parseYahooEmailsData(String jsonData){
       if(!yahooDataList.isEmpty()){
           yahooDataList.clear();
       }
        try {
            JSONObject mainJsonObj=new JSONObject(jsonData);
            JSONObject  contactsObj=mainJsonObj.getJSONObject("contacts");
            JSONArray contactJsonArray=contactsObj.getJSONArray("contact");
            for(int i=0;i<contactJsonArray.length();i++){
                   InviteFriendsGmailData data=new InviteFriendsGmailData();
                   JSONObject contactObj=contactJsonArray.getJSONObject(i);
                JSONArray fieldsData=contactObj.getJSONArray("fields");
                String name ="";
                String email="";
                // A name field's value object needs givenName, while middleName and familyName are
                // optional and each gets a leading space when present, so givenName "G", no
                // middleName and familyName "F" give "G F". An email field's value is a string,
                // and a later email field replaces an earlier one.
                for(int j=0;j<fieldsData.length();j++){
                    JSONObject fieldObj=fieldsData.getJSONObject(j);
                    if(fieldObj.getString("type").equals("name")){
                        JSONObject names=fieldObj.getJSONObject("value");
                        String givenName=names.getString("givenName");
                        String middleName=names.optString("middleName");
                        if(!middleName.equals("")){
                            middleName=" "+middleName;
                        }
                        String familiName=names.optString("familyName");
                        if(!familiName.equals("")){
                            familiName=" "+familiName;
                        }
                        name=givenName+middleName+familiName;
                    }
                    else if(fieldObj.getString("type").equals("email")){
                        email=fieldObj.getString("value");

                    }
                }
                // Contacts without an email field are skipped; a contact with an email but no name
                // field is kept with an empty name.
                if (!email.equals("")){
                    data.setName(name);
                    data.setEmail(email);
                    yahooDataList.add(data);
                }
            }
            // An empty result shows an alert instead of the picker; title is TITLE_YAHOO here, so
            // showEditDialog shows this list.
            if(yahooDataList.size()>0){
            showEditDialog();}
            else{
                AlertDialogManager.showAlertDialogWithTitle(getActivity(),"No contacts found !");

            }
        } catch (JSONException e) {
            // A missing required key or a value of the wrong type stops the rest of the parse,
            // leaving the list with the contacts read so far and showing neither the dialog nor
            // the alert.
            e.printStackTrace();
        }
    }
}

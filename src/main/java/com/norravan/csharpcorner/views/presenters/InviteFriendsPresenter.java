/*
 * Loads a user's Google contacts with an access token and posts friend invitations, reporting
 * progress and results to the contract's view. doFetchEmails sends a GET whose JSON body is parsed
 * into name and email records and handed to the view. doSendInvitation posts the email list, the
 * message and the logged-in user's first and last name with login headers. Both requests go
 * through the application's shared Volley request queue, so results arrive later in listener
 * callbacks.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.VolleyStringPostRequest;
import com.norravan.csharpcorner.views.contracts.InviteFriendsContract;
import com.norravan.csharpcorner.views.models.InviteFriendsGmailData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class InviteFriendsPresenter implements InviteFriendsContract.Presenter {
    /**
     * Set once in the constructor; the invitation callbacks check it for null before using it.
     */
    InviteFriendsContract.View mView;

    /**
     * Contacts from the most recent parse; each parse replaces it with a new instance rather than
     * clearing it.
     */
    private ArrayList<InviteFriendsGmailData> list;

    public InviteFriendsPresenter(InviteFriendsContract.View mView) {
        this.mView = mView;
        list = new ArrayList<>();
    }

    @Override
    public void doFetchEmails(String access_token) {
        getData(access_token);
    }

    @Override
    public void doSendInvitation(String emailList, String msg) {
        sendInvitation(emailList, msg);
    }

    /**
     * Offline, it shows both the network error view and the snackbar and sends nothing. Otherwise
     * progress is shown before the request is built, and both the success and error listeners hide
     * it again.
     */
    private void getData(String access_token) {
        if(!mView.isNetworkConnected()) {
            mView.showNetworkErrorView(true);
            mView.showNetworkErrorSnackBar();
            return;
        }
        mView.showProgress();
        String url;
        try {
            url = ApiManager.getGoogleContactsUrl(access_token);
            StringRequest request = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            mView.hideProgress();
                            parseGetDataResponse(response);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            volleyError.printStackTrace();
                            mView.hideProgress();
                            mView.showAlert("Unable to load contacts. Please try again.");
                        }
                    }
            );
            // Connectivity is checked again just before queueing; if the connection dropped after
            // the first check, the request is not queued and only the snackbar appears.
            if(mView.isNetworkConnected()) {
                CSharpApplication.getInstance().addToRequestQueue(request);
            } else {
                mView.showNetworkErrorSnackBar();
            }
        } catch (Exception e) {
            // An exception while building the URL or the request is only printed, and the view
            // gets no alert.
            e.printStackTrace();
        }
    }

    /**
     * Expects an array at feed.entry. If "entry" is absent, as with no contacts, an empty list is
     * shown.
     */
    public void parseGetDataResponse(String jsonString) {
        try {
            // A new list each time: the view keeps (and later clears) the list it was handed.
            list = new ArrayList<>();
            JSONObject object = new JSONObject(jsonString);
            JSONObject feed = object.getJSONObject("feed");
            JSONArray entry = feed.optJSONArray("entry");
            for (int i = 0; entry != null && i < entry.length(); i++) {

                JSONObject singleObject = entry.getJSONObject(i);
                String name = "";
                // The name defaults to "" when absent, including a gd$name without gd$fullName.
                if(singleObject.has("gd$name") && singleObject.getJSONObject("gd$name").has("gd$fullName")) {
                    name = singleObject.getJSONObject("gd$name").getJSONObject("gd$fullName").getString("$t");
                }
                String email;
                // Entries without gd$email are skipped, so the list can be shorter than entry.
                // Only the first address of each gd$email array is used. Example: three entries,
                // one with no gd$email, give a two-item list.
                if(singleObject.has("gd$email")) {
                    email = singleObject.getJSONArray("gd$email").getJSONObject(0).getString("address");

                    InviteFriendsGmailData data = new InviteFriendsGmailData();
                    data.setName(name);
                    data.setEmail(email);

                    list.add(data);
                }
            }
            mView.showListGmailContacts(list);
        } catch (JSONException e) {
            // A malformed body or a missing feed object ends here: the view receives no list and
            // no alert, though the success listener has already hidden progress.
            e.printStackTrace();
        }
    }

    @Override
    public void start() {

    }

    /**
     * The email string is sent as one Email field, in whatever form the caller passes it. Progress
     * is shown just before queueing, and every listener callback hides it.
     */
    private void sendInvitation(String email, String message) {

        String url = ApiManager.getInviteFriendsUrl();

        CSharpApplication.logDebug(url);

        VolleyStringResponseListener listener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String error) {
                if(mView == null) return;
                mView.hideProgress();
                mView.showAlert(error);
            }

            @Override
            public void onErrorMessage(String error) {
                if(mView == null) return;
                mView.hideProgress();
                mView.showAlert(error);
            }

            @Override
            public void onFatalError(String error) {
                if(mView == null) return;

                mView.hideProgress();
                // A fatal error logs the user out instead of showing an alert.
                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {
                if(mView == null) return;

                mView.hideProgress();

                // A null or empty body ends after progress is hidden. Otherwise the server's
                // Message field goes to the view, and a body without it is only printed.
                if(response != null && !response.isEmpty()) {
                    try {
                        JSONObject jObj = new JSONObject(response);
                        String message = jObj.getString("Message");
                        mView.messageSendToFriends(message);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport-level failures only hide progress; no alert is shown.
                if(mView == null) return;

                mView.hideProgress();
            }
        };

        Map<String,String> postParams = new HashMap<>();
        postParams.put("Email", email);
        // The sender's names come from the logged-in user's data, so a user must be logged in
        // before an invitation is sent.
        postParams.put("FirstName", LoginManager.getInstance().getUserData().getFirstName());
        postParams.put("LastName", LoginManager.getInstance().getUserData().getLastName());
        postParams.put("Message", message);

        VolleyStringPostRequest postRequest = new VolleyStringPostRequest(url, listener, errorListener, LoginManager.getInstance().getLoginHeaders(), postParams);

        mView.showProgress();

        CSharpApplication.getInstance().addToRequestQueue(postRequest);
    }

}

/*
 * Presenter for the event detail screen. It checks connectivity through the view, then queues
 * Volley requests for the event details, for deregistration and for geocoding an address, and
 * pushes each result back into the view. Requests are answered asynchronously on the application's
 * shared queue. destroyInstances sets mView to null, so every callback checks the view before
 * touching it, and the detail and deregister callbacks also require it to be active. The detail
 * and deregister paths show progress before sending, and their callbacks hide it again.
 */
package com.norravan.csharpcorner.views.presenters;

import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.utils.VolleyStringPostRequest;
import com.norravan.csharpcorner.views.contracts.EventDetailViewContract;
import com.norravan.csharpcorner.views.models.EventDetailDataModel;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventDetailViewPresenter implements EventDetailViewContract.Presenter {

    /**
     * Held until destroyInstances clears it; callbacks treat null as a closed screen and drop the
     * result.
     */
    private EventDetailViewContract.View mView;

    public EventDetailViewPresenter(EventDetailViewContract.View view)
    {
        mView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void destroyInstances() {
        mView = null;
    }

    @Override
    public void loadData(String eventID) {
        // Offline, no request is sent and no progress indicator appears; the view switches to its
        // network error view instead.
        if(!mView.isNetworkConnected())
        {
            mView.showNetworkErrorView();
            return;
        }

        // Passes true so the progress indicator is shown here and hidden again by the response and
        // error callbacks.
        getData(eventID, true);
    }

    @Override
    public void startProfileActivity(String userId) {
        mView.showUserProfileActivity(userId);
    }

    @Override
    public void startCommentListActivity() {
        mView.showCommentListActivity();
    }

    @Override
    public void startJoinEventActivity() {
        mView.showJoinEventActivity();
    }

    @Override
    public void deRegister(String mEventId) {
        // Same connectivity gate as loadData; progress is shown later, inside
        // requestForDeregisterEvent.
        if(!mView.isNetworkConnected())
        {
            mView.showNetworkErrorView();
            return;
        }
        requestForDeregisterEvent(mEventId);
    }

    @Override
    public void showNetworkError() {

    }

    /**
     * showLoadingUI is final so the anonymous callbacks can read it; the response, server-error,
     * message and network-error callbacks hide progress only when this call showed it.
     */
    private void getData(String eventID, final boolean showLoadingUI)
    {

        if(showLoadingUI){
            mView.showProgress();
        }

        // When nobody is logged in this literal is passed to the URL builder unchanged as the
        // author argument.
        String AuthorId = "''";

        if(LoginManager.getInstance().isLoggedIn()){
            AuthorId = LoginManager.getInstance().getUserData().getAuthorID();
        }
        String url = ApiManager.getEventDetailUrl(eventID, AuthorId);

        VolleyStringGetRequest request = new VolleyStringGetRequest(url,
                false,
                new VolleyStringResponseListener() {
                    @Override
                    public void onResponse(String response) {

                        // Responses that arrive after the screen was destroyed or went inactive
                        // are dropped without parsing.
                        if (mView == null || !mView.isActive()) return;

                        if(showLoadingUI) mView.hideProgress();

                        parseGetDataResponse(response);

                    }

                    @Override
                    public void onFatalError(String message) {
                        if (mView == null || !mView.isActive()) return;

                        // A fatal error ends the session through the view instead of showing a
                        // message; progress is not hidden on this path.
                        mView.logoutUser();
                    }

                    @Override
                    public void onServerError(String message) {
                        if (mView == null || !mView.isActive()) return;

                        if(showLoadingUI) mView.hideProgress();
                        mView.showServerErrorSnackBar();
                    }

                    @Override
                    public void onErrorMessage(String message) {
                        if (mView == null || !mView.isActive()) return;

                        if(showLoadingUI) mView.hideProgress();
                        mView.showAlert(message);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Transport-level failures only clear the progress indicator; no message
                        // is shown.
                        if(mView == null || !mView.isActive()) return;

                        if(showLoadingUI) mView.hideProgress();
                    }
                });

        CSharpApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * The reply is parsed as a JSON array and only its first element is displayed: a two-element
     * reply shows data[0] and ignores data[1]. An empty array leaves the view as it was.
     */
    private void parseGetDataResponse(String responseArray){

        Gson gson = new Gson();

        EventDetailDataModel[] data = gson.fromJson(responseArray, EventDetailDataModel[].class);

        if(mView != null && mView.isActive())
        {
            if(data.length > 0){
                mView.showEventDetail(data[0]);
            }
        }
    }

    /**
     * Sends an authenticated POST built with LoginManager's login headers, carrying the event ID
     * under AppConstant.KEY_EVENT_ID. Every callback hides the progress indicator shown just
     * before queuing.
     */
    private void requestForDeregisterEvent(String mEventId){

        String url = ApiManager.getDeregisterEventUrl();
        CSharpApplication.logDebug(url);

        VolleyStringResponseListener listener = new VolleyStringResponseListener() {
            @Override
            public void onResponse(String response) {

                if(mView != null && mView.isActive()){
                    mView.hideProgress();

                    // A null or empty body only hides progress; the join status is left as it is.
                    if(response != null && !response.isEmpty())
                    {
                        try{
                            // The join status is updated before the Message key is read, so a
                            // reply without Message still changes the status, but the
                            // JSONException then skips the alert.
                            JSONObject responseObject = new JSONObject(response);
                            mView.updateJoinEventStatus();
                            mView.showAlert(responseObject.getString("Message"));
                        }
                        catch (JSONException ex){
                            ex.printStackTrace();
                        }

                    }
                }
            }

            @Override
            public void onFatalError(String message) {
                if(mView != null && mView.isActive()){
                    mView.hideProgress();
                    mView.logoutUser();
                }
            }

            @Override
            public void onServerError(String message) {
                if(mView != null && mView.isActive()){
                    mView.hideProgress();
                    mView.showServerErrorSnackBar();
                }
            }

            @Override
            public void onErrorMessage(String message) {
                // Unlike getData, a server message here is not shown to the user; the generic
                // server-error snackbar appears instead.
                if(mView != null && mView.isActive()){
                    mView.hideProgress();
                    mView.showServerErrorSnackBar();
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(mView != null && mView.isActive()){
                    mView.hideProgress();
                    mView.showServerErrorSnackBar();
                }
            }
        };

        HashMap<String,String> params = new HashMap<>();
        params.put(AppConstant.KEY_EVENT_ID, mEventId);

        VolleyStringPostRequest request = new VolleyStringPostRequest(url, listener, errorListener, LoginManager.getInstance().getLoginHeaders(), params);
        // Progress is shown only after the request is built and just before it is queued, so each
        // callback's hideProgress matches this call.
        mView.showProgress();

        CSharpApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Geocodes a free-text address and passes the first match's coordinates to setLocation. A
     * reply with no results sends (0.0, 0.0). JSON errors and request failures only hide progress
     * and leave the location unchanged.
     */
    @Override
    public void getLatLngFromAddress(String address, String placeApiKey)
    {
        if(!mView.isNetworkConnected()) return;

        if (mView == null) return;

        mView.showProgress();

        try {

            // ApiManager encodes the address so spaces and symbols survive the query string.
            String url = ApiManager.getGeocodeUrl(address, placeApiKey);

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, Uri.parse(url).toString(), null,

                    new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {

                                if (mView == null) return;

                                mView.hideProgress();

                                // Expects the reply shape results[0].geometry.location with lat
                                // and lng; a missing key raises JSONException, which the catch
                                // below handles.
                                JSONArray jsonArray = response.getJSONArray("results");

                                if (jsonArray.length() > 0) {

                                    JSONObject firstResult = jsonArray.getJSONObject(0);
                                    JSONObject location = firstResult.getJSONObject("geometry").getJSONObject("location");
                                    String lat = location.getString("lat");
                                    String lng = location.getString("lng");
                                    // Coordinates are read as strings and then parsed, so a lat of
                                    // "12.5" becomes 12.5.
                                    mView.setLocation(Double.valueOf(lat), Double.valueOf(lng));
                                } else {
                                    mView.setLocation(0.0, 0.0);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (mView == null) return;

                                mView.hideProgress();
                            } finally {
                                if (mView == null) return;

                                mView.hideProgress();
                            }

                            mView.hideProgress();
                        }
                    },

                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            if (mView == null) return;

                            mView.hideProgress();
                        }
                    });

            CSharpApplication.getInstance().addToRequestQueue(request);

        } catch (Exception e) {

            // Covers failures while building the URL or request before it is queued; exceptions
            // raised later inside the callbacks never reach this catch.
            e.printStackTrace();
            if (mView == null) return;

            mView.hideProgress();
        }
    }

}

/*
 * Loads one idea's details and sends votes for it. loadData issues a GET, parses the JSON reply
 * with Gson into IdeaDetail, and passes its search, supporter and opponent arrays to the view as
 * lists. voteUpDown sends a POST and shows the server's reply message. The callbacks run later,
 * when the request queue delivers a result, so each one first checks mView. Because
 * destroyInstances sets mView to null, replies that arrive after it are dropped.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.utils.VolleyStringPostRequest;
import com.norravan.csharpcorner.views.contracts.IdeaDetailContracts;
import com.norravan.csharpcorner.views.models.IdeaDetail;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class IdeaDetailPresenter implements IdeaDetailContracts.Presenter{

    /**
     * Set to null by destroyInstances; the callbacks below test it before each use.
     */
    private IdeaDetailContracts.View mView;

    public IdeaDetailPresenter(IdeaDetailContracts.View mView) {
        this.mView = mView;
    }

    @Override
    public void loadData(String ideaId) {
        if (mView == null){
            return;
        }

        // When offline, shows both the full-screen network error and a snackbar and returns
        // without queuing anything, so no progress appears for this attempt.
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorView(true);
            mView.showNetworkErrorSnackBar();
            return;
        }

        String url = ApiManager.getIdeaDetailsUrl(ideaId);
        CSharpApplication.logError(url);

        // Shows progress and hides any earlier server error before queuing, so a retry after a
        // failure starts from a clean screen; the callbacks below hide the progress again.
        mView.showProgress();
        mView.showServerErrorView(false);

        // The string listener gets the four string-level outcomes, while the Volley ErrorListener
        // gets transport failures; only the latter turns the server error view on.
        VolleyStringGetRequest request = new VolleyStringGetRequest(url,
                true, new VolleyStringResponseListener() {
            @Override
            public void onServerError(String message) {
                if (mView == null){
                    return;
                }
                mView.hideProgress();
            }

            @Override
            public void onErrorMessage(String message) {
                if (mView == null){
                    return;
                }

                if (!mView.isActive()){
                    return;
                }

                mView.hideProgress();
                mView.showAlert(message);
            }

            @Override
            public void onFatalError(String message) {
                if (mView == null){
                    return;
                }

                if (!mView.isActive()){
                    return;
                }

                // A fatal error ends the session: the user is logged out instead of being shown
                // data or an alert.
                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {

                if (mView == null){
                    return;
                }

                if (!mView.isActive()){
                    return;
                }

                mView.hideProgress();
                // A success clears any network error view left over from an earlier offline
                // attempt.
                mView.showNetworkErrorView(false);
                parseGetDataResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mView == null){
                    return;
                }

                if (!mView.isActive()){
                    return;
                }

                mView.hideProgress();
                // Turns on the server error view and hands the raw VolleyError to the view to
                // report.
                mView.showServerErrorView(true);
                mView.loadDataError(error);
            }
        });

        CSharpApplication.getInstance().addToRequestQueue(request);
    }

    @Override
    public void voteUpDown(String ideaId, String voteUpDownMode) {
        requestForVoteUpDown(ideaId, voteUpDownMode);
    }

    @Override
    public void startProfileActivity(String userId) {
        if (mView == null){
            return;
        }
        mView.showUserProfileActivity(userId);
    }

    @Override
    public void destroyInstances() {
        // Requests already queued still finish, but their callbacks stop at the mView null check.
        mView = null;
    }

    @Override
    public void start() {

    }

    @Override
    public void retryData(String ideaId) {
        // Retrying is a plain reload, so it goes through the same offline check and progress
        // handling.
        loadData(ideaId);
    }

    /**
     * Gson maps the whole reply into IdeaDetail. Each array is wrapped with Arrays.asList, which
     * gives a fixed-size list backed by that array, so a reply with 3 supporters reaches the view
     * as a list of size 3.
     */
    private void parseGetDataResponse(String response) {
        IdeaDetail ideaDetail = new Gson().fromJson(response, IdeaDetail.class);

        IdeaDetail.IdeaSearch[] ideaSearches = ideaDetail.getIdeaSearch();
        IdeaDetail.IdeaSupporters[] ideaSupporters = ideaDetail.getIdeaSupporters();
        IdeaDetail.IdeaOpponents[] ideaOpponents = ideaDetail.getIdeaOpponents();

        if (mView == null){
            return;
        }
        mView.loadDataSuccess(Arrays.asList(ideaSearches), Arrays.asList(ideaSupporters), Arrays.asList(ideaOpponents));
    }

    /**
     * Posts a like with only IdeaId in the body plus the login headers. A fatal error logs the
     * user out; every other outcome is ignored, and no progress is shown.
     */
    private void requestForLike(String ideaId){
        String url = ApiManager.getContentLikeUrl();
        CSharpApplication.logDebug(url);

        VolleyStringResponseListener mListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String message) {

            }

            @Override
            public void onErrorMessage(String message) {

            }

            @Override
            public void onFatalError(String message) {
                if (mView == null){
                    return;
                }

                if (!mView.isActive()){
                    return;
                }
                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {

            }
        };
        Response.ErrorListener mErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        };

        HashMap<String,String> params = new HashMap<>();
        params.put("IdeaId", ideaId);

        VolleyStringPostRequest request = new VolleyStringPostRequest(url, mListener,
                mErrorListener, LoginManager.getInstance().getLoginHeaders(),
                params);

        CSharpApplication.getInstance().addToRequestQueue(request);

    }

    /**
     * Sends the vote as a POST with IdeaId and IdeaVoteUpDownMode in the body plus the login
     * headers; both values also go into the URL through ApiManager. Progress is shown just before
     * queuing, and each callback hides it.
     */
    private void requestForVoteUpDown(String ideaId, String voteUpDownMode) {
        String url = ApiManager.getVoteUpDownUrl(ideaId, voteUpDownMode);
        CSharpApplication.logDebug(url);

        VolleyStringResponseListener mListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String message) {
                if (mView == null) {
                    return;
                }
                mView.hideProgress();
            }

            @Override
            public void onErrorMessage(String message) {
                if (mView == null) {
                    return;
                }
                mView.hideProgress();
            }

            @Override
            public void onFatalError(String message) {
                if (mView == null) {
                    return;
                }

                if (!mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {
                if (mView == null) {
                    return;
                }
                mView.hideProgress();
                // A null or empty reply shows nothing. Otherwise the reply must be a JSON object
                // with a Message string, which is shown as an alert. If parsing fails or the key
                // is absent, the exception is only printed and no alert appears.
                if (response != null && !response.isEmpty()) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(response);
                        mView.showAlert(jsonObject.getString("Message"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        Response.ErrorListener mErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mView == null) {
                    return;
                }
                mView.hideProgress();
            }
        };

        HashMap<String, String> params = new HashMap<>();
        params.put("IdeaId", ideaId);
        params.put("IdeaVoteUpDownMode", voteUpDownMode);

        VolleyStringPostRequest request = new VolleyStringPostRequest(url, mListener,
                mErrorListener, LoginManager.getInstance().getLoginHeaders(),
                params);

        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(request);

    }
}

/*
 * Posts a user's story text and reports the server's reply message. postStory checks connectivity,
 * then shareStory posts a single "Story" field with login headers to the post-story URL via the
 * shared request queue. mView is cleared by destroyInstances, so every callback checks for null
 * and isActive first. Progress is shown just before queueing and hidden in each callback.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.VolleyStringPostRequest;
import com.norravan.csharpcorner.views.contracts.ShareYourStoryContract;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareYourStoryPresenter implements ShareYourStoryContract.Presenter {

    private ShareYourStoryContract.View mView;

    public ShareYourStoryPresenter(ShareYourStoryContract.View shareYourStoryView) {
        this.mView = shareYourStoryView;
    }

    @Override
    public void start() {

    }

    @Override
    public void destroyInstances() {
        // Clearing the view turns any reply still in flight into a no-op.
        this.mView = null;
    }

    @Override
    public void postStory(String story) {

        // When offline, the method returns before progress is shown, so nothing needs hiding.
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }
        shareStory(story);
    }

    private void shareStory(String story) {
        String apiUrl = ApiManager.getPostStoryUrl();
        CSharpApplication.logDebug(apiUrl);
        VolleyStringResponseListener volleyStringResponseListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String message) {
                if (mView == null || !mView.isActive()) return;
                mView.hideProgress();
                // Only server errors surface their message to the user. Error messages and Volley
                // failures just hide progress.
                mView.showAlert(message);
            }

            @Override
            public void onErrorMessage(String message) {
                if (mView == null || !mView.isActive()) return;
                mView.hideProgress();
            }

            @Override
            public void onFatalError(String message) {
                if (mView == null || !mView.isActive()) return;
                mView.hideProgress();
                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {
                if (mView == null || !mView.isActive()) return;
                mView.hideProgress();
                // The reply is read only when it is non-empty. {"Message":"Posted"} calls
                // onStoryPosted("Posted"). An empty body, or a JSON body without "Message", hides
                // progress and reports nothing.
                if (response != null && !response.isEmpty()) {
                    try {
                        JSONObject jResp = new JSONObject(response);
                        mView.onStoryPosted(jResp.getString("Message"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        Response.ErrorListener volleyErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mView == null || !mView.isActive()) return;
                mView.hideProgress();
            }
        };

        HashMap<String, String> params = new HashMap<>();
        params.put("Story", story);

        VolleyStringPostRequest volleyStringPostRequest = new VolleyStringPostRequest(apiUrl, volleyStringResponseListener, volleyErrorListener, LoginManager.getInstance().getLoginHeaders(), params);
        // Progress starts only after the request is fully built, right before it is queued.
        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(volleyStringPostRequest);
    }
}

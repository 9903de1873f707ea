/*
 * Validates a count and a profile URL, then posts both to the server as form parameters with the
 * login headers. It reports progress and the server's "Message" text back to the view. save checks
 * the network first, then the count. An empty or unparsable count shows an error and sends
 * nothing, while a count of zero or less clears the URL before sending. Each network callback
 * checks that the view is non-null and active before using it, since destroy nulls the view while
 * a request may still be pending.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.utils.VolleyStringPostRequest;
import com.norravan.csharpcorner.views.contracts.MicrosoftMVPContract;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MicrosoftMvpPresenter implements MicrosoftMVPContract.Presenter {

    /**
     * Set to null by destroy, so every callback below checks it for null and isActive before use,
     * because a response can arrive after the view is gone.
     */
    private MicrosoftMVPContract.View mView;

    public MicrosoftMvpPresenter(MicrosoftMVPContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void save(String nofOfTimes, String profileUrl) {

        // The network check comes first, so with no connection the count is never validated and
        // only the snackbar appears.
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }

        if (nofOfTimes == null || nofOfTimes.isEmpty()) {
            mView.showEmptyNoOfTimesError();
            return;
        } else {
            int count;
            try {
                // Integer.valueOf accepts a sign, so "-2" parses to -2. Strings such as "abc",
                // "1.5" or " 3" throw, and they get the same error as an empty field.
                count = Integer.valueOf(nofOfTimes);
            } catch (NumberFormatException e) {
                mView.showEmptyNoOfTimesError();
                return;
            }
            // Only the parsed value decides this branch; the original string is what gets sent. So
            // "007" goes out as "007", and "0" goes out as "0" with an empty URL.
            if (count <= 0) {
                mView.clearProfileUrlEditText();
                profileUrl = "";
            }
        }

        // A null URL becomes "", so the params map never holds null. After a count of zero or
        // less, an empty URL is sent, matching the cleared field.
        requestForSaveMvpInfo(nofOfTimes, profileUrl == null || profileUrl.isEmpty() ? "" : profileUrl);
    }

    @Override
    public void destroy() {
        // save reads mView without a null check, so it must not be called after this.
        mView = null;
    }

    @Override
    public void start() {

    }

    /**
     * Posts both values under the AppConstant keys with the login headers. Progress is shown just
     * before enqueueing, and every callback hides it when the view is still active.
     */
    private void requestForSaveMvpInfo(String nofOfTimes, String profileUrl) {
        String url = ApiManager.getSaveMvpinfo();
        CSharpApplication.logDebug(url);

        VolleyStringResponseListener responseListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String message) {
                if (mView != null && mView.isActive())
                    mView.hideProgress();
            }

            @Override
            public void onErrorMessage(String message) {
                if (mView != null && mView.isActive())
                    mView.hideProgress();

            }

            @Override
            public void onFatalError(String message) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                    // A fatal error hides progress first and then ends the session through the
                    // view.
                    mView.logoutUser();
                }
            }

            @Override
            public void onResponse(String response) {

                if (mView == null || !mView.isActive())
                    return;

                mView.hideProgress();

                // An empty body still hides progress but shows no alert. A body that is not valid
                // JSON or lacks a "Message" key throws, and the exception is only printed.
                if (response != null && !response.isEmpty()) {
                    try {
                        JSONObject object = new JSONObject(response);
                        String message = object.getString("Message");
                        mView.showAlert(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mView != null && mView.isActive())
                    mView.hideProgress();
            }
        };

        HashMap<String, String> params = new HashMap<>();
        params.put(AppConstant.KEY_MICROSOFT_MVP, nofOfTimes);
        params.put(AppConstant.KEY_MICROSOFT_MVP_PROFILE_URL, profileUrl);

        VolleyStringPostRequest request = new VolleyStringPostRequest(url, responseListener, errorListener, LoginManager.getInstance().getLoginHeaders(), params);
        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(request);

    }

    /**
     * Sends a GET with no parameters to the same URL as the save request. Its body is parsed
     * without the empty check used in the save path, so an empty body goes straight to the
     * JSONException branch.
     */
    private void requestForMvpInfo() {
        String url = ApiManager.getSaveMvpinfo();
        CSharpApplication.logDebug(url);

        VolleyStringResponseListener responseListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String message) {
                if (mView != null && mView.isActive())
                    mView.hideProgress();
            }

            @Override
            public void onErrorMessage(String message) {
                if (mView != null && mView.isActive())
                    mView.hideProgress();

            }

            @Override
            public void onFatalError(String message) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                    mView.logoutUser();
                }
            }

            @Override
            public void onResponse(String response) {

                if (mView == null || !mView.isActive())
                    return;

                mView.hideProgress();

                try {
                    JSONObject object = new JSONObject(response);
                    String message = object.getString("Message");
                    mView.showAlert(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mView == null)
                    return;
            }
        };

        VolleyStringGetRequest request = new VolleyStringGetRequest(url, true, responseListener, errorListener);
        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(request);
    }
}

/*
 * Sends a user feedback message as a form POST and reports the server's answer to the view as an
 * alert. sendFeedback resets and checks the network view, then requestForSendFeedback shows
 * progress and queues a Volley StringRequest. The JSON reply is first passed to
 * CSharpResponseHandler to read a status and error code. On success the nested "Result" JSON is
 * parsed again for its message. destroyInstances clears the view so replies that arrive later are
 * ignored.
 */
package com.norravan.csharpcorner.views.presenters;

import android.os.Build;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.CSharpResponseHandler;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.contracts.FeedbackContract;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackPresenter implements FeedbackContract.Presenter {
    /**
     * Status value that marks a successful reply.
     */
    private static final int STATUS_OK = 1;
    private FeedbackContract.View mView;
    /**
     * Only error replies with this code show an alert. Other non-OK codes just hide progress.
     */
    private static final int ERROR_TYPE_SERVER = 1;

    public FeedbackPresenter(FeedbackContract.View view) {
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
    public void showNetworkError() {

    }

    @Override
    public void sendFeedback(String feedname, String feedmessages) {
        // The network view is hidden first, so a retry clears the previous offline state before
        // checking again.
        mView.showNetworkView(false);
        if (!mView.isNetworkConnected()) {
            mView.showNetworkView(true);
            return;
        }
        requestForSendFeedback(feedname, feedmessages);
    }

    private void requestForSendFeedback(final String feedname, final String feedmessages) {
        // Progress is shown before the request is built. Both the success and error listeners hide
        // it.
        mView.showProgress();
        StringRequest request = new StringRequest(Request.Method.POST, ApiManager.getFeedbackUrl(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (mView == null || !mView.isActive()) {
                            return;
                        }
                        mView.hideProgress();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            CSharpResponseHandler.CSharpResponseError cSharpResponseError = CSharpResponseHandler.extractResponseError(jsonObject);
                            // When no status can be read, only the progress is hidden and no alert
                            // appears.
                            if (cSharpResponseError != null) {
                                if (cSharpResponseError.Status != STATUS_OK) {
                                    if (cSharpResponseError.ErrorCode == ERROR_TYPE_SERVER) {
                                        mView.showAlert(cSharpResponseError.ErrorMessage);
                                    }
                                } else {
                                    // "Result" is read as a string that itself holds JSON, which
                                    // parseMessage decodes a second time.
                                    String result = jsonObject.getString("Result");
                                    String message = parseMessage(result);
                                    mView.showAlert(message);
                                }

                            }
                        } catch (JSONException exception) {
                            // A malformed reply is logged, and its parse error text is shown as the alert.
                            exception.printStackTrace();
                            mView.showAlert(exception.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Default headers are used here, not the login headers the feed presenter sends.
                return LoginManager.getInstance().getDefaultHeaders();
            }

            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when building the body, using the captured final arguments.
                // AppVersion and ApiVersion are fixed strings, and DeviceVersion is the device
                // model from Build.MODEL.
                Map<String, String> params = new HashMap<>();
                params.put("FromUser", feedname);
                params.put("Message", feedmessages);
                params.put("DeviceType", "Android");
                params.put("AppVersion", "0.7.3");
                params.put("ApiVersion", "v1_0");
                params.put("DeviceVersion", Build.MODEL);

                return params;
            }
        };
        CSharpApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Returns the "Message" field, or the JSON exception text if parsing fails, so callers always
     * get a string back and never an exception.
     */
    private String parseMessage(String response) {
        String message;
        try {
            JSONObject json = new JSONObject(response);
            message = json.getString("Message");
        } catch (JSONException ex) {
            message = ex.getMessage();
            ex.printStackTrace();
        }
        return message;
    }

    @Override
    public void retryLoadData(String feedname, String feedmessages) {
        // A retry simply runs sendFeedback again, including its network check.
        sendFeedback(feedname, feedmessages);
    }
}

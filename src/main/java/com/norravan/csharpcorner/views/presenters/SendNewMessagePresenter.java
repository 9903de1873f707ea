/*
 * Sends a message tied to an update to a user, then closes the screen on success. sendMessage
 * checks connectivity and non-empty text and shows progress. SendMessage then posts the form
 * fields with login headers to the wish-to-friend URL through the shared request queue. Each
 * callback hides progress only while the view exists and is active. Success calls finishActivity
 * and a fatal error logs the user out. Here destroyInstances leaves mView in place, so the
 * callbacks' isActive check decides whether the view is touched.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.GenerateRandomString;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.VolleyStringPostRequest;
import com.norravan.csharpcorner.views.contracts.SendNewMessageContract;

import java.util.HashMap;

public class SendNewMessagePresenter implements SendNewMessageContract.Presenter {

    private SendNewMessageContract.View mView;

    public SendNewMessagePresenter(SendNewMessageContract.View sendNewMessageView) {
        this.mView = sendNewMessageView;
    }

    @Override
    public void start() {

    }

    @Override
    public void destroyInstances() {
    }

    @Override
    public void sendMessage(String strUpdateId, String strUpdateType, String UserId, String strStatus) {
        // The connectivity check runs before text validation, so an offline user sees only the
        // snackbar.
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }
        // Null and "" count as empty, but whitespace such as "  " passes and is sent.
        if (strStatus == null || strStatus.isEmpty()) {
            mView.showEmptyStatusError();
        } else {
            // Progress is shown here, before the request exists, and every callback below hides it
            // again.
            mView.showProgress();
            SendMessage(strUpdateId, strUpdateType, UserId, strStatus);
        }
    }

    private void SendMessage(String strUpdateId, String strUpdateType,String strUserId, String strStatus){
        String apiUrl = ApiManager.getWishToFriendUrl();
        CSharpApplication.logDebug(apiUrl);
        VolleyStringResponseListener volleyStringResponseListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String message) {
                if(mView==null || !mView.isActive())
                    return;
                mView.hideProgress();
            }

            @Override
            public void onErrorMessage(String message) {
                if(mView==null || !mView.isActive())
                    return;
                mView.hideProgress();
            }

            @Override
            public void onFatalError(String message) {
                if(mView==null || !mView.isActive())
                    return;
                mView.hideProgress();
                // Progress is hidden before logout so the indicator does not outlive the session.
                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {
                if(mView==null)
                    return;
                if(!mView.isActive())
                    return;
                mView.hideProgress();
                // Only a successful reply closes the screen. All error paths leave the user on it
                // with their text.
                mView.finishActivity();
            }
        };

        Response.ErrorListener volleyErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(mView==null || !mView.isActive())
                    return;
                mView.hideProgress();
            }
        };

        HashMap<String, String> params = new HashMap<>();

        params.put("UpdateId", strUpdateId);
        params.put("UpdateType", strUpdateType);
        params.put("UserId", strUserId);
        params.put("DefaultMessage", strStatus);
        // Adds a value from GenerateRandomString.randomString(4), generated anew on every send,
        // alongside the four message fields.
        params.put("MessageRandomString",GenerateRandomString.randomString(4));

        // The five form fields and LoginManager's current login headers go to
        // VolleyStringPostRequest together.
        VolleyStringPostRequest volleyStringPostRequest = new VolleyStringPostRequest(apiUrl, volleyStringResponseListener, volleyErrorListener, LoginManager.getInstance().getLoginHeaders(), params);
        CSharpApplication.getInstance().addToRequestQueue(volleyStringPostRequest);
    }
}

/*
 * Handles the change-email screen, where save checks connectivity and shows the view's network
 * snackbar when offline. The class also holds a private routine that posts old, new and
 * confirmation password values, with the login headers, to the change-password endpoint. That
 * routine hides progress on every callback and shows the reply's Message as an alert.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.VolleyStringPostRequest;
import com.norravan.csharpcorner.views.contracts.ChangeEmailContract;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeEmailPresenter implements ChangeEmailContract.Presenter {

    /**
     * Set once by the constructor; nothing in this class clears it.
     */
    private ChangeEmailContract.View mView;

    public ChangeEmailPresenter(ChangeEmailContract.View changeEmailView) {
        mView = changeEmailView;
    }

    @Override
    public void start() {
    }

    @Override
    public void save(String email) {
        // When offline, the user sees the snackbar and nothing is sent.
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }
    }

    /**
     * Shows progress, queues a POST with the three password fields, and relies on each listener
     * callback to hide progress again.
     */
    private void requestForChangePassword(final String oldPassword, final String newPassword, final String confirmPassword) {
        String url = ApiManager.getChangePasswordUrl();
        CSharpApplication.logDebug(url);
        VolleyStringResponseListener listener = new VolleyStringResponseListener() {

            // Server, message and fatal errors all only hide progress here, without showing their
            // text.
            @Override
            public void onServerError(String error) {
                mView.hideProgress();
            }

            @Override
            public void onErrorMessage(String message) {
                mView.hideProgress();
            }

            @Override
            public void onFatalError(String error) {
                mView.hideProgress();
            }

            @Override
            public void onResponse(String response) {
                mView.hideProgress();
                // An empty reply leaves the screen with progress hidden and no alert shown.
                if (response == null || response.isEmpty()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A reply lacking Message throws and is only printed, so no alert appears.
                    String message = jsonObject.getString("Message");
                    mView.showAlert(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mView.hideProgress();
            }
        };
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put(AppConstant.KEY_OLD_PASSWORD, oldPassword);
        mParams.put(AppConstant.KEY_NEW_PASSWORD, newPassword);
        mParams.put(AppConstant.KEY_CONFIRM_PASSWORD, confirmPassword);

        VolleyStringPostRequest postRequest = new VolleyStringPostRequest(url, listener, errorListener
                , LoginManager.getInstance().getLoginHeaders(), mParams);
        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(postRequest);
    }

}

/*
 * Validates a new mobile number and posts it, with the login headers, to the mobile-update
 * endpoint. Save checks connectivity, then emptiness, then length, and only a number that passes
 * all three is sent. Once the reply parses, its Message is shown as an alert. On a success status,
 * the stored user data is also updated so that a changed number is marked unverified.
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
import com.norravan.csharpcorner.views.contracts.ChangeMobileNoContract;
import com.norravan.csharpcorner.views.models.UserData;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeMobileNoPresenter implements ChangeMobileNoContract.Presenter {

    private ChangeMobileNoContract.View mView;

    public ChangeMobileNoPresenter(ChangeMobileNoContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void start() {
    }

    @Override
    public void save(String mobileNo) {
        // Connectivity is checked before the number, so an offline user sees only the snackbar
        // even when the field is empty.
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }
        if (mobileNo == null || mobileNo.isEmpty()) {
            mView.showEmptyMobileError();
            return;
        }
        // Accepted lengths are 10 to 15 characters inclusive: a 9-digit entry is rejected, a
        // 10-digit one passes, and a 16-digit one is rejected. Only the length is checked, not
        // which characters are used.
        if (mobileNo.length() < 10 || mobileNo.length() > 15) {
            mView.showInvalidMobileNoError();
            return;
        }
        requestForChangeMobileNo(mobileNo);
    }

    private void requestForChangeMobileNo(final String mobileNo) {
        String url = ApiManager.getMobileNoUpdateUrl();
        CSharpApplication.logDebug(url);
        VolleyStringResponseListener listener = new VolleyStringResponseListener() {

            @Override
            public void onServerError(String error) {
                // The callbacks return early once the view is null or inactive, so a late reply
                // does not touch a closed screen.
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                mView.showAlert(error);
            }

            @Override
            public void onErrorMessage(String message) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                mView.showAlert(message);
            }

            @Override
            public void onFatalError(String error) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                // A fatal error logs the user out instead of showing the error text.
                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                if (response == null || response.isEmpty()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt(AppConstant.KEY_STATUS);
                    // Status 1 is the only value that touches the stored user data; any other
                    // status just shows the message.
                    if (status == 1) {
                        UserData userData = LoginManager.getInstance().getUserData();
                        String savedMobile = userData.getMobile();
                        // The stored number is compared with the submitted one. If they differ,
                        // the phone is marked unverified; resubmitting the same number keeps the
                        // verified flag as it was.
                        if (!savedMobile.equals(mobileNo)) {
                            userData.setPhoneVerified(false);
                        }
                    }
                    // Message is read after the status branch, so the alert appears for both
                    // success and failure statuses.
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
                // Network failures clear progress but show no alert.
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                }

            }
        };
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put(AppConstant.KEY_MOBILE_NO, mobileNo);

        VolleyStringPostRequest postRequest = new VolleyStringPostRequest(url, listener, errorListener
                , LoginManager.getInstance().getLoginHeaders(), mParams);
        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(postRequest);
    }
}

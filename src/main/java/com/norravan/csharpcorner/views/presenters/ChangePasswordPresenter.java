/*
 * Validates a password change locally, then posts the current, new and confirmation passwords,
 * with the login headers, to the change-password endpoint. Save checks connectivity first and then
 * isValid, which stops at the first failing rule and asks the view to show the matching error. The
 * reply's status chooses between a normal alert and an error alert, and the form is cleared either
 * way. The callbacks ignore replies once the view is gone or inactive.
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
import com.norravan.csharpcorner.views.contracts.ChangePasswordContract;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordPresenter implements ChangePasswordContract.Presenter {

    /**
     * Minimum length for the new password: a 7-character password fails and an 8-character one
     * passes.
     */
    private final int MIN_LENGTH = 8;
    private ChangePasswordContract.View mView;

    public ChangePasswordPresenter(ChangePasswordContract.View changePasswordView) {
        mView = changePasswordView;
    }

    @Override
    public void start() {

    }

    @Override
    public void save(String oldPassword, String newPassword, String confirmPassword) {
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }
        if (!isValid(oldPassword, newPassword, confirmPassword)) {
            return;
        }
        requestForChangePassword(oldPassword, newPassword, confirmPassword);
    }

    /**
     * The rules run in order and return at the first failure, so only one error shows at a time.
     * For example, an empty current password reports only that error even if the other fields are
     * empty too. The current password is checked only for emptiness, never for length.
     */
    private boolean isValid(String oldPassword, String newPassword, String confirmPassword) {
        if (oldPassword == null || oldPassword.isEmpty()) {
            mView.showEmptyCurrentPasswordError();
            return false;
        }
        if (newPassword == null || newPassword.isEmpty()) {
            mView.showEmptyNewPasswordError();
            return false;
        }
        // Length is checked before the confirmation field is looked at, so a short new password is
        // reported even when the confirmation is empty.
        if (newPassword.length() < MIN_LENGTH) {
            mView.showSmallLengthPasswordError(2);
            return false;
        }
        if (confirmPassword == null || confirmPassword.isEmpty()) {
            mView.showEmptyConfirmPasswordError();
            return false;
        }
        // The comparison is exact and case-sensitive, so "Secret123" and "secret123" count as
        // mismatched.
        if (!newPassword.equals(confirmPassword)) {
            mView.showPasswordMismatchedError();
            return false;
        }
        return true;
    }

    private void requestForChangePassword(final String oldPassword, final String newPassword, final String confirmPassword) {
        String url = ApiManager.getChangePasswordUrl();
        CSharpApplication.logDebug(url);
        VolleyStringResponseListener listener = new VolleyStringResponseListener() {

            @Override
            public void onServerError(String error) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                // Server and message errors use the error-style alert, like a non-success status
                // below.
                mView.showErrorAlert(error);
            }

            @Override
            public void onErrorMessage(String message) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                mView.showErrorAlert(message);
            }

            @Override
            public void onFatalError(String error) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                // A fatal error logs the user out instead of showing its text.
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
                    String message = jsonObject.getString("Message");
                    // Status 1 shows a normal alert; any other value shows the same Message as an
                    // error alert.
                    if (status == 1) {
                        mView.showAlert(message);
                    } else {
                        mView.showErrorAlert(message);
                    }
                    // The form is cleared after both outcomes, so a rejected change also empties
                    // the fields; a reply that fails to parse skips the clear.
                    mView.clear();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures only hide progress: no alert is shown and the form is not
                // cleared.
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                }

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

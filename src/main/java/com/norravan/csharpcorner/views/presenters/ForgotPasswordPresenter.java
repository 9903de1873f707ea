/*
 * Checks an email address from the view and, if it passes, posts it to the forgot-password
 * endpoint, reporting progress and the server's reply back through the view. forgotPassword
 * rejects a null or empty address, then a badly formed one, each with its own view error, and only
 * a valid address reaches requestForResetPassword. That method builds a response listener and a
 * Volley error listener, shows progress, then queues a POST carrying the address. The listener
 * callbacks hide progress before showing an alert, a reset-password dialog or a logout.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.Utility;
import com.norravan.csharpcorner.utils.VolleyStringPostRequest;
import com.norravan.csharpcorner.views.contracts.ForgotPasswordContract;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordPresenter implements ForgotPasswordContract.Presenter
{
    private ForgotPasswordContract.View mView;

    public ForgotPasswordPresenter(ForgotPasswordContract.View view)
    {
        this.mView = view;
    }

    @Override
    public void forgotPassword(String email)
    {
        // Null is tested before isEmpty, so a null address reports the empty-email error instead
        // of throwing.
        if(null == email || email.isEmpty())
        {
            mView.showEmptyEmailError();
            return;
        }
        // Format checking runs only on non-empty input, and Utility.validateEmail alone decides
        // what counts as valid.
        if(!Utility.validateEmail(email))
        {
            mView.showInvalidEmailError();
            return;
        }
        // email verified
        // ask server for reset password
        requestForResetPassword(email);
    }

    @Override
    public void start()
    {
    }

    //====================== reset password =============================//

    private void requestForResetPassword(String email)
    {
        String url = ApiManager.getForgotPasswordUrl();
        CSharpApplication.logDebug(url);
        VolleyStringResponseListener listener = new VolleyStringResponseListener() {
            @Override
            public void onErrorMessage(String errorMessage)
            {
                //show error message
                mView.hideProgress();
                mView.showAlert(errorMessage);
            }

            @Override
            public void onServerError(String serverError)
            {
                mView.hideProgress();
                // A null server message falls back to the unknown-email string resource; any
                // non-null text is shown exactly as the server sent it.
                if(null == serverError)
                {
                    // no message from server: report unknown email address
                    mView.showAlert(CSharpApplication.getInstance().getString(R.string.unknown_email_address_error));
                }
                else
                {
                    mView.showAlert(serverError);
                }
            }

            @Override
            public void onResponse(String response)
            {
                // get Message from server
                mView.hideProgress();
                String message;
                // If the body is not JSON or has no "Message" key, the exception's own message
                // goes into the reset dialog instead, so the dialog still appears.
                try {
                    JSONObject parentJsonObject = new JSONObject(response);
                    message = parentJsonObject.getString("Message");
                } catch (JSONException e) {
                    message = e.getMessage();
                    e.printStackTrace();
                }
                // show success / failure messsage send by server
                mView.showResetPasswordAlert(message);
            }

            @Override
            public void onFatalError(String onFatalMessage)
            {
                //logout user
                if(null == mView) return;
                // Progress is hidden and the message shown before logoutUser, so the alert is
                // raised while the view is still present.
                mView.hideProgress();
                mView.showAlert(onFatalMessage);
                mView.logoutUser();
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // hide progress
                mView.hideProgress();
                // show error alert
                mView.showAlert(error.getMessage());
            }
        };

        // post params
        HashMap<String, String> params = new HashMap<>();
        // The address travels under the key "Email", and the request carries the default headers
        // rather than the login headers.
        params.put("Email", email);

        // create request
        VolleyStringPostRequest request = new VolleyStringPostRequest(
                url, listener, errorListener,
                LoginManager.getInstance().getDefaultHeaders(),
                params);
        // add request to queue
        mView.showProgress();
        // Progress appears only after the request is built, just before queueing, so a failed
        // validation never shows the spinner.
        CSharpApplication.getInstance().addToRequestQueue(request);
    }
}

/*
 * Registers a person for a chapter event. joinEvent checks connectivity and validates the form,
 * then posts the chapter id, event id, names, email and phone with login headers through the
 * shared Volley queue. On success the server's Message goes to showAlertForFinish. Other failures
 * only hide progress, and a fatal error logs the user out.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.Utility;
import com.norravan.csharpcorner.utils.VolleyStringPostRequest;
import com.norravan.csharpcorner.views.contracts.JoinEventContract;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class JoinEventPresenter implements JoinEventContract.Presenter {
    private JoinEventContract.View mView;

    public JoinEventPresenter(JoinEventContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void start() {

    }

    @Override
    public void joinEvent(String chapterId, String eventId, String firstName, String lastName, String email, String phone) {
        // Offline, nothing is validated or sent; only the snackbar is shown.
        if(!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }

        // Invalid input sends no request; validate has already shown each field error.
        if(validate(firstName, email,phone)) {
            requestForJoinEvent(chapterId, eventId, firstName, lastName, email, phone);
        }
    }

    /**
     * Progress is shown just before queueing, and each listener callback hides it, so every
     * outcome clears it.
     */
    private void requestForJoinEvent(String chapterId, String eventId, String firstName, String lastName, String email, String phone) {

        String url = ApiManager.getJoinEventUrl();

        CSharpApplication.logDebug(url);

        VolleyStringResponseListener listener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String error) {
                if(mView == null) return;
                mView.hideProgress();
            }

            @Override
            public void onErrorMessage(String error) {
                if(mView == null) return;
                mView.hideProgress();
            }

            @Override
            public void onFatalError(String error) {
                if(mView == null) return;

                mView.hideProgress();
                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {
                if(mView == null) return;

                mView.hideProgress();

                // A null or empty body ends after progress is hidden; a body without a Message
                // field is only printed.
                if(response != null && !response.isEmpty()) {
                    try {
                        JSONObject jObj = new JSONObject(response);
                        String message = jObj.getString("Message");

                        mView.showAlertForFinish(message);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(mView == null) return;

                // Transport-level failures only hide progress, with no message to the user.
                mView.hideProgress();
            }
        };

        Map<String,String> postParams = new HashMap<>();
        // Keys for ids, email and phone come from AppConstant, while the name keys are literals.
        postParams.put(AppConstant.KEY_CHAPTER_ID, chapterId);
        postParams.put(AppConstant.KEY_EVENT_ID, eventId);
        postParams.put("FirstName", firstName);
        postParams.put("LastName", lastName);
        postParams.put(AppConstant.KEY_EMAIL_ID, email);
        postParams.put(AppConstant.KEY_PHONE_NO, phone);


        VolleyStringPostRequest postRequest = new VolleyStringPostRequest(url, listener, errorListener, LoginManager.getInstance().getLoginHeaders(), postParams);

        mView.showProgress();

        CSharpApplication.getInstance().addToRequestQueue(postRequest);
    }

    @Override
    public void destroyInstances() {

    }

    /**
     * Every check runs rather than stopping at the first failure, so the view can show all field
     * errors at once. Last name is not checked. Example: an empty first name and an address that
     * fails Utility.validateEmail show two errors and return false.
     */
    private boolean validate(String mName, String mEmail, String mPhone) {
        boolean isValid = true;

        if (mName == null || mName.isEmpty()) {
            isValid = false;
            mView.showFirstNameEmptyError();
        }

        if (mEmail == null || mEmail.isEmpty()) {
            isValid = false;
            mView.showEmailEmptyError();
        }else if (!Utility.validateEmail(mEmail)) {
            isValid = false;
            mView.showInvalidEmailError();
        }

        if (mPhone == null || mPhone.isEmpty()) {
            isValid = false;
            mView.showContactNoEmptyError();
        }

        return isValid;
    }
}

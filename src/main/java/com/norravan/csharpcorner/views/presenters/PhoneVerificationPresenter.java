/*
 * Drives the phone verification screen: it checks a mobile number with the server, asks the server
 * to send a verification code, and then submits the code the user entered. Each public action
 * hands off to a private call that checks connectivity, shows progress, posts form fields with the
 * login headers through the application request queue, and answers on the view only while the view
 * is non-null and active. The verify response stores the server's number in mMobileNo. The
 * authorize response later copies it into the saved user data, so verifyPhoneNumber must succeed
 * on this instance before authorizeCode for the saved mobile to be set.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.VolleyStringPostRequest;
import com.norravan.csharpcorner.views.contracts.PhoneVerificationContract;
import com.norravan.csharpcorner.views.models.UserData;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneVerificationPresenter implements PhoneVerificationContract.Presenter {
    private PhoneVerificationContract.View mView;
    /**
     * Number echoed back by the verify response, not the number the caller typed. It stays null
     * until a verify response parses, and it is read when a code is accepted.
     */
    private String mMobileNo;
    private boolean isPhoneVerification = true;

    public PhoneVerificationPresenter(PhoneVerificationContract.View view, boolean isPhoneVerification) {
        mView = view;
        this.isPhoneVerification = isPhoneVerification;
    }

    @Override
    public void verifyPhoneNumber(String mobileNo, String type) {
        verifyMobileApiCall(mobileNo, type);
    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void authorizeCode(String code) {
        authorizeCodeApiCall(code);
    }

    @Override
    public void checkMobileNumber(final String mobileNumber) {
        checkMobileNumberCall(mobileNumber);
    }
    /**
     * Posts only UserMobileNumber. On success it moves to the next fragment with the number and an
     * empty code. Server and error messages are shown as alerts, and a fatal error logs the user
     * out.
     */
    private void checkMobileNumberCall(final String mobileNumber){
        // Returns before showProgress, so an offline tap leaves no progress indicator to hide.
        if(!mView.isNetworkConnected()){
            mView.showNetworkErrorSnackBar();
            return;
        }
        mView.showProgress();
        String checkMobileNumberUrl = ApiManager.getCheckMobileCallUrl();
        CSharpApplication.logDebug(checkMobileNumberUrl);

        VolleyStringResponseListener volleyListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String message) {
                // Every callback guards twice: it drops the result if the view is gone or no
                // longer active, so a screen that has closed is never touched.
                if(mView == null){
                    return;
                }
                if(!mView.isActive()){
                    return;
                }
                mView.hideProgress();
                mView.showAlert(message);
            }

            @Override
            public void onErrorMessage(String message) {
                if(mView == null){
                    return;
                }
                if(!mView.isActive()){
                    return;
                }
                mView.hideProgress();
                mView.showAlert(message);
            }

            @Override
            public void onFatalError(String message) {
                if(mView == null){
                    return;
                }
                if(!mView.isActive()){
                    return;
                }
                mView.hideProgress();
                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {
                if(mView == null){
                    return;
                }
                if(!mView.isActive()){
                    return;
                }
                mView.hideProgress();
                // The response body is ignored. Any reply that reaches onResponse counts as the
                // number being accepted.
                mView.showNextFragment(mobileNumber, "");
            }
        };
        // A network-level failure only hides progress and shows no message, unlike onServerError
        // and onErrorMessage.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(mView == null){
                    return;
                }
                if(!mView.isActive()){
                    return;
                }
                mView.hideProgress();
            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("UserMobileNumber", mobileNumber);
        VolleyStringPostRequest request = new VolleyStringPostRequest(checkMobileNumberUrl, volleyListener, errorListener, LoginManager.getInstance().getLoginHeaders(), params);
        CSharpApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Leaves mView set, so pending callbacks depend on isActive() to skip a screen that has gone.
     */
    @Override
    public void destroyInstances() {

    }

    /**
     * Sends the number plus CallType, which is the caller's type string unchanged. The reply must
     * carry UserMobileNumber and VerificationCode.
     */
    private void verifyMobileApiCall(String mobileNo, final String type) {

        if(!mView.isNetworkConnected()){
            mView.showNetworkErrorSnackBar();
            return;
        }
        mView.showProgress();

        String verifyMobileUrl = ApiManager.getMobileCallUrl();
        CSharpApplication.logDebug(verifyMobileUrl);

        VolleyStringResponseListener volleyListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String message) {
                if(mView == null){
                    return;
                }
                if(!mView.isActive()){
                    return;
                }
                mView.hideProgress();
                mView.showAlert(message);
            }

            @Override
            public void onErrorMessage(String message) {
                if(mView == null){
                    return;
                }
                if(!mView.isActive()){
                    return;
                }
                mView.hideProgress();
                mView.showAlert(message);
            }

            @Override
            public void onFatalError(String message) {
                if(mView == null){
                    return;
                }
                if(!mView.isActive()){
                    return;
                }
                mView.hideProgress();
                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {
                if(mView == null){
                    return;
                }
                if(!mView.isActive()){
                    return;
                }
                mView.hideProgress();
                // Progress is hidden before parsing, so a malformed reply still clears the
                // indicator even though nothing else happens.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String number = jsonObject.getString("UserMobileNumber");
                    String code = jsonObject.getString("VerificationCode");
                    // The view always receives the number and code first, whichever branch
                    // follows.
                    mView.setMobileNumberWithCode(number, code);
                    // Kept for authorizeCodeApiCall, which writes this value into the stored
                    // UserData once the code is accepted.
                    mMobileNo = number;
                    // Compared case-insensitively as a string, so only a type of exactly "1" opens
                    // the wait-for-SMS dialog. Any other value, for example "2", takes the else
                    // branch.
                    if(type.equalsIgnoreCase("1")) {
                        mView.showWaitSmsDialog(number, code);
                    }else{
                        mView.setMobileNumberWithCode(number, code);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(mView == null){
                    return;
                }
                if(!mView.isActive()){
                    return;
                }
                mView.hideProgress();
            }
        };

        HashMap<String, String> params = new HashMap<>();
        params.put("UserMobileNumber", mobileNo);
        params.put("CallType", type);
        VolleyStringPostRequest request = new VolleyStringPostRequest(verifyMobileUrl, volleyListener, errorListener, LoginManager.getInstance().getLoginHeaders(), params);
        CSharpApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Posts only VerificationCode. The mobile number sent earlier is not included, so the pairing
     * of code and number is left to the server and the login headers.
     */
    private void authorizeCodeApiCall(String code){
        if(!mView.isNetworkConnected()){
            mView.showNetworkErrorSnackBar();
            return;
        }
        mView.showProgress();
        String verifyCodeUrl = ApiManager.getverifyCodeUrl();
        CSharpApplication.logDebug(verifyCodeUrl);

        // Unlike the other two calls, server and error messages here only hide progress and show
        // no alert. A rejected code with a non-1 status still reaches the user through onResponse.
        VolleyStringResponseListener volleyListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String message) {
                if(mView == null){
                    return;
                }
                if(!mView.isActive()){
                    return;
                }
                mView.hideProgress();
            }

            @Override
            public void onErrorMessage(String message) {
                if(mView == null){
                    return;
                }
                if(!mView.isActive()){
                    return;
                }
                mView.hideProgress();
            }

            @Override
            public void onFatalError(String message) {
                if(mView == null){
                    return;
                }
                if(!mView.isActive()){
                    return;
                }
                mView.hideProgress();
                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {
                if(mView == null){
                    return;
                }
                if(!mView.isActive()){
                    return;
                }
                mView.hideProgress();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Status 1 means the code was accepted. Any other value shows the server's
                    // Message field, and a missing Status key falls into the JSONException catch.
                    int status = jsonObject.getInt("Status");
                    if(status==1){
                        // Updates the cached user in place, then serializes the whole object with
                        // Gson and saves it, so later reads of the login data see the phone as
                        // verified. If no verify response arrived on this instance, the mobile is
                        // set to null.
                        UserData userData = LoginManager.getInstance().getUserData();
                        userData.setPhoneVerified(true);
                        userData.setMobile(mMobileNo);

                        Gson gson = new Gson();
                        String jsonUserData = gson.toJson(userData);
                        LoginManager.getInstance().saveUserData(jsonUserData);
                        // Empty number and code tell the view that verification is complete rather
                        // than only that a number was accepted.
                        mView.showNextFragment("","");
                    }else{
                            mView.showAlert(jsonObject.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(mView == null){
                    return;
                }
                if(!mView.isActive()){
                    return;
                }
                mView.hideProgress();
            }
        };

        HashMap<String, String> params = new HashMap<>();
        params.put("VerificationCode", code);
        VolleyStringPostRequest request = new VolleyStringPostRequest(verifyCodeUrl, volleyListener, errorListener, LoginManager.getInstance().getLoginHeaders(), params);
        CSharpApplication.getInstance().addToRequestQueue(request);
    }

    @Override
    public void start() {

    }
}

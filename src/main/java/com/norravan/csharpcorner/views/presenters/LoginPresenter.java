package com.norravan.csharpcorner.views.presenters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.location.Location;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.gson.Gson;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.PrefUtil;
import com.norravan.csharpcorner.utils.Utility;
import com.norravan.csharpcorner.utils.VolleyRetryPolicy;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.utils.VolleyStringPostRequest;
import com.norravan.csharpcorner.views.contracts.LoginContract;
import com.norravan.csharpcorner.views.models.Countries;
import com.norravan.csharpcorner.views.models.UserData;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Below class is responsible to create an interface between View and Model components and controls
 * everything related with Login Page.
 */
public class LoginPresenter implements LoginContract.Presenter{

    private LoginContract.View mView;
    // Default country name
    private String countryName = "India";

    // For Facebook Login API purpose
    private CallbackManager mCallbackManager;
    private double lattitude = 0.0, longitude = 0.0;

    //Constructor
    public LoginPresenter(Activity context,LoginContract.View view)
    {
        mView=view;

        //get user's country code
        String simCountry=Utility.getUserCountry(context);
        if(simCountry!=null && !simCountry.isEmpty()) {
            //check country code against country list
            List<Countries> allCountry = getCountryList(context);
            for (Countries countries : allCountry) {
                if (countries.getCode().equalsIgnoreCase(simCountry)) {
                    countryName = countries.getName();
                    break;
                }
            }
        }else{
            countryName=context.getResources().getConfiguration().locale.getDisplayCountry();
        }

        /*
         * The main idea is to set ApplicationID and ApplicationName dynamically in FacebookSdk class
         */
        if(CSharpApplication.isDebuggable) {
            FacebookSdk.setApplicationId(context.getString(R.string.facebook_test_app_id));
        }else{
            FacebookSdk.setApplicationId(context.getString(R.string.facebook_app_id));
        }
        FacebookSdk.setApplicationName(context.getString(R.string.facebook_app_name));

        /*
         * Before initializing CallBackManager, we should call this statement. All FaceBook
         * related task should be done before below statement.
         */
        FacebookSdk.sdkInitialize(CSharpApplication.getInstance().getApplicationContext());

        /*
         * We are passing CallbackManager to onActivityResult API to finish FaceBook API call.
         */
        mCallbackManager = CallbackManager.Factory.create();
    }

    @Override
    public void start() {
    }

    @Override
    public void onDestroyView() {
    }

    @Override
    public void doLogin(String email,String password) {
        //validate user input fields
        if(isValid(email,password)){
            //check internet availability
            if(mView.isNetworkConnected()) {
                requestToken(email, password,"");
            } else{
                mView.showNetworkErrorSnackBar();
            }
        }
    }

    @Override
    public void doLoginWithFacebook(Activity activity)
    {

        // Log the app activation event
        AppEventsLogger.activateApp(CSharpApplication.getInstance());

        LoginManager.getInstance().registerCallback(mCallbackManager,mLoginResultFacebookCallback);

        // Start the Facebook activity here
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile,publish_actions,email"));

    }

    @Override
    public void forgetPassword() {

    }

    @Override
    public void newUser() {

    }

    @Override
    public void checkPlayServiceAvailability() {
        if(mView!=null && mView.isActive()) {
            if(!mView.isNetworkConnected()){
                mView.showNetworkErrorSnackBar();
                return;
            }
            //check google service version is accepatable or not
            int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(CSharpApplication.getInstance().getApplicationContext());
            if (resultCode != ConnectionResult.SUCCESS) {
                if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                    mView.showToast("Google Play Service is not install/enabled in this device!");
                    GooglePlayServicesUtil.showErrorNotification(resultCode, CSharpApplication.getInstance().getApplicationContext());
                } else {
                    mView.showToast("This device does not support for Google Play Service!");
                }
            }else{
                mView.registerDevice();
            }
        }
    }

    @Override
    public void doLoginWithGoogle(String authKey, String googlePlus_Client_id, String googlePlus_Client_secret)
    {
        requestGoogleToken(authKey, googlePlus_Client_id, googlePlus_Client_secret);
    }

    @Override
    public void doLoginWithTwitter(String fullName, String email, String idStr)
    {
        loginTwitterApi(fullName, email, idStr);
    }

    /*
     * Whenever Facebook Login API is working, then after completion of login API, we will catch it here
     * In this FacebookCallback<LoginResult>, we will get Token on success. From token we will get
     * everything like email, name, id etc.
     */
    private FacebookCallback<LoginResult> mLoginResultFacebookCallback = new FacebookCallback<LoginResult>(){

        @Override
        public void onSuccess(LoginResult loginResult) {
            loginFacebookApi(loginResult.getAccessToken().getToken());

            // Set Log Out from here
            if(LoginManager.getInstance()!=null){
                LoginManager.getInstance().logOut();
            }
        }
        @Override
        public void onCancel() {

        }
        @Override
        public void onError(FacebookException exception) {
            Log.v("Error "," "+exception.getMessage());
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // For Facebook Login API Purpose
        // we will pass this data to Facebook CallbackManager.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void setLocation(Location location) {
        lattitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    /*
    * This method is used to check whether String is empty or not
    * @param String s1, String s2
    * @return boolean value (true/false)
    * */
    private boolean isEmpty(String s1, String s2){

        if ((s1 == null || "".equals(s1)) && (s2 == null || "".equals(s2)))
            return true;
        else
            return false;

    }

    /*
    * This method is used to check whether String is empty or not
    * @param String s1
    * @return boolean value (true/false)
    * */
    private boolean isEmpty(String s1){

        if ((s1 == null || "".equals(s1)))
            return true;
        else
            return false;

    }

    /*
    * This method is used to validate email and password
    * @param String email, String password
    * @return boolean value (true/false)
    * */
    private boolean isValid(String email,String password) {

        boolean result=false;

        if(email.isEmpty()){
            mView.showEmptyEmailError();
        }else if(!Utility.validateEmail(email)){
            mView.showInvalidEmailError();
        }else if(password.isEmpty()){
            mView.showEmptyPasswordError();
        }else{
            result=true;
        }
        return result;
    }

    /*
    * @param user's email, password & secret key(in case of social login, it will be blank)
    * @return token data against user's email id & password
    * */
    private void requestToken(final String email,final String password,final String secretKey){

        mView.showProgress();

        StringRequest postRequest = new StringRequest(com.android.volley.Request.Method.POST,
                        ApiManager.TOKEN_BASE_URL,
                        new Response.Listener<String>() {

                            @Override
                            public void onResponse(String response) {

                                /*
                                 * If activity state is inactive i.e either it is destroyed or getting destroyed
                                 * while network process is running, don't do anything.
                                 */
                                if(mView == null || !mView.isActive())
                                    return;

                                try {

                                    // Parse the response in JSON
                                    JSONObject tokenObject = new JSONObject(response);

                                    //get errors from server
                                    if (tokenObject.has("error")) {
                                        mView.hideProgress();
                                        mView.showAlert(tokenObject.getString("error"));
                                    } else {
                                        //Update Login keys in LoginManager class
                                        com.norravan.csharpcorner.utils.LoginManager.getInstance().updateNewKeys(tokenObject.getString(AppConstant.KEY_TOKEN_TYPE), tokenObject.getString(AppConstant.KEY_ACCESS_TOKEN), tokenObject.getString(AppConstant.KEY_REFRESH_TOKEN));
                                        requestUserDetail(lattitude, longitude);
                                    }

                                }catch (Exception e)
                                {
                                    mView.hideProgress();
                                    mView.showToast(CSharpApplication.getInstance().getString(R.string.error_login));
                                    e.printStackTrace();
                                }
                            }
                        },

                        new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {

                                /*
                                 * If activity state is inactive i.e either it is destroyed or getting destroyed
                                 * while network process is running, don't do anything.
                                 */
                                if(mView == null || !mView.isActive())
                                    return;

                                mView.hideProgress();

                                String errorResponse;
                                try {
                                    if(error.networkResponse!=null) {
                                        errorResponse = new String(error.networkResponse.data, AppConstant.KEY_UTF_8);
                                        JSONObject responseObj = new JSONObject(errorResponse);
                                        String err = responseObj.getString(AppConstant.KEY_ERROR);
                                        if (err.equalsIgnoreCase("Please check your email to activate your account!")) {
                                            mView.showEmailActivationMessage();
                                        } else {
                                            mView.showAlert(CSharpApplication.getInstance().getString(R.string.invalid_credentials_error));
                                        }
                                    }else{
                                        mView.showAlert(CSharpApplication.getInstance().getString(R.string.error_response_null));
                                    }
                                } catch (UnsupportedEncodingException e) {
                                } catch (JSONException je) {
                                    mView.showAlert(CSharpApplication.getInstance().getString(R.string.error_response_null));
                                }
                            }
                        }
                ) {

            /*
             * For passing Request parameters
             * */
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> parameters = new HashMap<>();
                parameters.put("grant_type","password");
                parameters.put("username",email);
                parameters.put("password",password);
                parameters.put("secretkey",secretKey);
                return parameters;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> param = new HashMap<>();
                param.put(ApiManager.KEY_KEY, ApiManager.KEY);
                return param;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
            }
        };

        /*
         * If network is available, then make a API call otherwise show the network error in snack bar
         */
        if(mView.isNetworkConnected()) {
            postRequest.setRetryPolicy(new VolleyRetryPolicy());
            CSharpApplication.getInstance().addToRequestQueue(postRequest);
        } else{
            mView.showNetworkErrorSnackBar();
        }
    }

    /*
    * @param lattitude & longitude
    * @return after login succesfull, we are getting user data
    * this is used to create a session and register device to push notification server
    * */
    private void requestUserDetail(final double lat,final double lng){

        String url=ApiManager.getUserDetailUrl();

        CSharpApplication.logDebug(url);

        VolleyStringResponseListener listener=new VolleyStringResponseListener() {
            @Override
            public void onServerError(String message) {

                /*
                 * If activity state is inactive i.e either it is destroyed or getting destroyed
                 * while network process is running, don't do anything.
                 */
                if(mView == null || !mView.isActive())
                    return;

                mView.hideProgress();

            }

            @Override
            public void onErrorMessage(String message) {

                /*
                 * If activity state is inactive i.e either it is destroyed or getting destroyed
                 * while network process is running, don't do anything.
                 */
                if(mView == null || !mView.isActive())
                    return;

                mView.hideProgress();

            }

            @Override
            public void onFatalError(String message) {

                /*
                 * If activity state is inactive i.e either it is destroyed or getting destroyed
                 * while network process is running, don't do anything.
                 */
                if(mView == null || !mView.isActive())
                    return;

                mView.hideProgress();
                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {
                /*
                 * If activity state is inactive i.e either it is destroyed or getting destroyed
                 * while network process is running, don't do anything.
                 */
                if(mView == null || !mView.isActive())
                    return;

                UserData[] userData=new Gson().fromJson(response, UserData[].class) ;
                if(userData.length > 0)
                {
                    com.norravan.csharpcorner.utils.LoginManager.getInstance().createLoginSession(userData[0].getEmail(),userData[0]);
                    String gcmToken = PrefUtil.getString(CSharpApplication.getInstance().getApplicationContext(),"gcm_token","");
                    mView.hideProgress();
                    mView.moveToMainActivity();
                    if(!gcmToken.isEmpty()) {
                        sendInformationForPush(gcmToken, lat, lng);
                    }
                }
                else
                {
                    mView.hideProgress();
                    mView.showToast(CSharpApplication.getInstance().getString(R.string.error_login));
                }
            }
        };

        Response.ErrorListener errorListener=new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                /*
                 * If activity state is inactive i.e either it is destroyed or getting destroyed
                 * while network process is running, don't do anything.
                 */
                if(mView == null || !mView.isActive())
                    return;

                mView.hideProgress();
            }
        };

        VolleyStringGetRequest requestUserData=new VolleyStringGetRequest(url,true,listener, errorListener);
        requestUserData.setRetryPolicy(new VolleyRetryPolicy());
        CSharpApplication.getInstance().addToRequestQueue(requestUserData);
    }

    /*
    * @param GCM token/push id, lattitude & longitude
    * @return Registering push id/device token for push server
    * */
    private void sendInformationForPush(final String pushId, final double latitude, final double longitude){
        String url=ApiManager.getNotificationInfoUrl();

        CSharpApplication.logDebug(url);

        VolleyStringResponseListener listener=new VolleyStringResponseListener() {
            @Override
            public void onServerError(String message) {

            }

            @Override
            public void onErrorMessage(String message) {

            }

            @Override
            public void onFatalError(String message) {
                /*
                 * If activity state is inactive i.e either it is destroyed or getting destroyed
                 * while network process is running, don't do anything.
                 */
                if(mView == null || !mView.isActive())
                    return;

                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {

            }
        };

        Response.ErrorListener errorListener=new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                /*
                 * If activity state is inactive i.e either it is destroyed or getting destroyed
                 * while network process is running, don't do anything.
                 */
                if(mView == null || !mView.isActive())
                    return;

                mView.hideProgress();
                if(error.getMessage()==null){
                    return;
                }
                if(error.getMessage().isEmpty()) {
                    mView.showToast(CSharpApplication.getInstance().getString(R.string.server_error_message));
                }else{
                    mView.showToast(error.getMessage());
                }
            }
        };

        HashMap<String, String> param = new HashMap<>();
        param.put("DeviceType", "Android");
        param.put("UniqueDeviceId", Utility.getAndroidId());
        param.put("PushNotificationId", pushId);
        param.put("Latitude", String.valueOf(latitude));
        param.put("Longitude", String.valueOf(longitude));
        param.put("DeviceName", Utility.getDeviceName());
        param.put("DeviceVersion", Utility.getDeviceVersion());
        param.put("AppVersion", Utility.getAppVersionName());
        param.put("ApiVersion", "v1_0");


        VolleyStringPostRequest postRequest = new VolleyStringPostRequest(url,listener , errorListener,com.norravan.csharpcorner.utils.LoginManager.getInstance().getLoginHeaders(),param);
        CSharpApplication.getInstance().addToRequestQueue(postRequest);
    }

    /*
    * @param auth code, google plus client id, google plus client secret
    * @return Google plus id and token
    * */
    private void requestGoogleToken(final String authKey, final String googlePlus_Client_id, final String googlePlus_Client_secret){
        mView.showProgress();
        StringRequest postRequest = new StringRequest(com.android.volley.Request.Method.POST,
                ApiManager.getGooglePlusTokenUrl(),
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String id_token=jsonObject.getString("id_token");
                            loginGooglePlusApi(id_token);
                        } catch (JSONException e) {
                            mView.hideProgress();
                            mView.showToast(CSharpApplication.getInstance().getString(R.string.error_login));
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mView.hideProgress();
                    }
                }
        ) {

            /*
             * For passing Request parameters
             * */
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> parameters = new HashMap<>();
                parameters.put("grant_type","authorization_code");
                parameters.put("client_id",googlePlus_Client_id);
                parameters.put("client_secret",googlePlus_Client_secret);
                parameters.put("redirect_uri","");
                parameters.put("code",authKey);
                return parameters;
            }
        };

        /*
         * If network is available, then make a API call otherwise show the network error in snack bar
         */
        if(mView.isNetworkConnected()) {
            CSharpApplication.getInstance().addToRequestQueue(postRequest);
        } else{
            mView.showNetworkErrorSnackBar();
        }

    }

    /*
    * @param id token given by Google
    * @return using the id token, user will be logged in and get user's token
    * */
    private void loginGooglePlusApi(final String id_token) {
        mView.showProgress();
        String url = ApiManager.getGooglePlusUrl();

        CSharpApplication.logDebug(url);

        VolleyStringResponseListener listener=new VolleyStringResponseListener() {
            @Override
            public void onServerError(String message) {
                /*
                 * If activity state is inactive i.e either it is destroyed or getting destroyed
                 * while network process is running, don't do anything.
                 */
                if(mView == null || !mView.isActive())
                    return;

                mView.hideProgress();
                mView.showAlert(message);
            }

            @Override
            public void onErrorMessage(String message) {
                /*
                 * If activity state is inactive i.e either it is destroyed or getting destroyed
                 * while network process is running, don't do anything.
                 */
                if(mView == null || !mView.isActive())
                    return;

                mView.hideProgress();
                mView.showAlert(message);
            }

            @Override
            public void onFatalError(String message) {
                /*
                 * If activity state is inactive i.e either it is destroyed or getting destroyed
                 * while network process is running, don't do anything.
                 */
                if(mView == null || !mView.isActive())
                    return;

                mView.hideProgress();
                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {
                /*
                 * If activity state is inactive i.e either it is destroyed or getting destroyed
                 * while network process is running, don't do anything.
                 */
                if(mView == null || !mView.isActive())
                    return;

                try {
                    JSONArray jsonArray = new JSONArray(response);
                    JSONObject obj=jsonArray.getJSONObject(0);
                    String email=obj.getString("Email");
                    String password=obj.getString("Password");
                    String secretKey=obj.getString("secretkey");
                    requestToken(email, password, secretKey);
                } catch (JSONException e) {
                    mView.hideProgress();
                    mView.showAlert(CSharpApplication.getInstance().getString(R.string.error_response_null));
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener errorListener=new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                /*
                 * If activity state is inactive i.e either it is destroyed or getting destroyed
                 * while network process is running, don't do anything.
                 */
                if(mView == null || !mView.isActive())
                    return;

                mView.hideProgress();
                mView.showAlert(CSharpApplication.getInstance().getString(R.string.error_response_null));
            }
        };

        HashMap<String, String> param = new HashMap<>();
        param.put("Id_Token", id_token);
        param.put("Country", countryName);
        param.put("IsLogin", "false");
        param.put("DeviceType", "Android");
        param.put("DeviceName", Utility.getDeviceName());
        param.put("DeviceVersion", Utility.getDeviceVersion());
        param.put("AppVersion", Utility.getAppVersionName());
        param.put("ApiVersion", "v1_0");


        VolleyStringPostRequest postRequest = new VolleyStringPostRequest(url, listener, errorListener, com.norravan.csharpcorner.utils.LoginManager.getInstance().getDefaultHeaders(), param);
        CSharpApplication.getInstance().addToRequestQueue(postRequest);
    }

    private void loginFacebookApi(final String accessToken) {
        mView.showProgress();

        String url = ApiManager.getFacebookUrl();

        CSharpApplication.logDebug(url);

        VolleyStringResponseListener listener=new VolleyStringResponseListener() {
            @Override
            public void onServerError(String message) {
                /*
                 * If activity state is inactive i.e either it is destroyed or getting destroyed
                 * while network process is running, don't do anything.
                 */
                if(mView == null || !mView.isActive())
                    return;

                mView.hideProgress();
                mView.showAlert(message);

            }

            @Override
            public void onErrorMessage(String message) {
                /*
                 * If activity state is inactive i.e either it is destroyed or getting destroyed
                 * while network process is running, don't do anything.
                 */
                if(mView == null || !mView.isActive())
                    return;

                mView.hideProgress();
                mView.showAlert(message);
            }

            @Override
            public void onFatalError(String message) {
                /*
                 * If activity state is inactive i.e either it is destroyed or getting destroyed
                 * while network process is running, don't do anything.
                 */
                if(mView == null || !mView.isActive())
                    return;

                mView.hideProgress();
                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {
                /*
                 * If activity state is inactive i.e either it is destroyed or getting destroyed
                 * while network process is running, don't do anything.
                 */
                if(mView == null || !mView.isActive())
                    return;

                try {
                    JSONArray jsonArray = new JSONArray(response);
                    JSONObject obj=jsonArray.getJSONObject(0);
                    String email=obj.getString("Email");
                    String password=obj.getString("Password");
                    String secretKey=obj.getString("secretkey");
                    requestToken(email, password, secretKey);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener errorListener=new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                /*
                 * If activity state is inactive i.e either it is destroyed or getting destroyed
                 * while network process is running, don't do anything.
                 */
                if(mView == null || !mView.isActive())
                    return;

                mView.hideProgress();
                mView.showAlert(CSharpApplication.getInstance().getString(R.string.error_response_null));
            }
        };

        HashMap<String, String> param = new HashMap<>();
        param.put("FacebookAccessToken", accessToken);
        param.put("Country", countryName);
        param.put("IsLogin", "false");
        param.put("DeviceType", "Android");
        param.put("DeviceName", Utility.getDeviceName());
        param.put("DeviceVersion", Utility.getDeviceVersion());
        param.put("AppVersion", Utility.getAppVersionName());
        param.put("ApiVersion", "v1_0");


        VolleyStringPostRequest postRequest = new VolleyStringPostRequest(url,listener , errorListener,com.norravan.csharpcorner.utils.LoginManager.getInstance().getDefaultHeaders(),param);
        CSharpApplication.getInstance().addToRequestQueue(postRequest);
    }

    private void loginTwitterApi(String name, String email, String idStr) {

        String firstName = "";
        String lastName = "";
        String[] nameArray = name.split(" ");
        if(nameArray.length == 2) {
            firstName = nameArray[0];
            lastName = nameArray[1];
        }else if(nameArray.length == 3) {
            firstName = nameArray[0] + " " + nameArray[1];
            lastName = nameArray[2];
        }else if(nameArray.length == 1) {
            firstName = nameArray[0];
            lastName = "";
        }

        mView.showProgress();

        String url = ApiManager.getTwitterUrl();

        CSharpApplication.logDebug(url);

        VolleyStringResponseListener listener=new VolleyStringResponseListener() {
            @Override
            public void onServerError(String message) {
                /*
                 * If activity state is inactive i.e either it is destroyed or getting destroyed
                 * while network process is running, don't do anything.
                 */
                if(mView == null || !mView.isActive())
                    return;

                mView.hideProgress();
                mView.showAlert(message);
            }

            @Override
            public void onErrorMessage(String message) {
                /*
                 * If activity state is inactive i.e either it is destroyed or getting destroyed
                 * while network process is running, don't do anything.
                 */
                if(mView == null || !mView.isActive())
                    return;

                mView.hideProgress();
                mView.showAlert(message);
            }

            @Override
            public void onFatalError(String message) {
                /*
                 * If activity state is inactive i.e either it is destroyed or getting destroyed
                 * while network process is running, don't do anything.
                 */
                if(mView == null || !mView.isActive())
                    return;

                mView.hideProgress();
                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {
                /*
                 * If activity state is inactive i.e either it is destroyed or getting destroyed
                 * while network process is running, don't do anything.
                 */
                if(mView == null || !mView.isActive())
                    return;

                try {
                    JSONArray jsonArray = new JSONArray(response);
                    JSONObject obj=jsonArray.getJSONObject(0);
                    String email=obj.getString("Email");
                    String password=obj.getString("Password");
                    String secretKey=obj.getString("secretkey");
                    requestToken(email, password, secretKey);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener errorListener=new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                /*
                 * If activity state is inactive i.e either it is destroyed or getting destroyed
                 * while network process is running, don't do anything.
                 */
                if(mView == null || !mView.isActive())
                    return;

                mView.hideProgress();
                mView.showAlert(CSharpApplication.getInstance().getString(R.string.error_response_null));
            }
        };

        HashMap<String, String> param = new HashMap<>();
        param.put("Firstname", firstName);
        param.put("LastName", lastName);
        param.put("Email", email);
        param.put("TwitterId", idStr);
        param.put("Country", countryName);
        param.put("IsLogin", "false");
        param.put("DeviceType", "Android");
        param.put("DeviceName", Utility.getDeviceName());
        param.put("DeviceVersion", Utility.getDeviceVersion());
        param.put("AppVersion", Utility.getAppVersionName());
        param.put("ApiVersion", "v1_0");


        VolleyStringPostRequest postRequest = new VolleyStringPostRequest(url,listener , errorListener,com.norravan.csharpcorner.utils.LoginManager.getInstance().getDefaultHeaders(),param);
        CSharpApplication.getInstance().addToRequestQueue(postRequest);
    }

    /*
    * Reads the country list bundled in the assets
    * */
    private List<Countries> getCountryList(Context context){
        String json=readAssetsData(context);
        Countries[] countries= new Gson().fromJson(json, Countries[].class);
        return new ArrayList<>(Arrays.asList(countries));
    }

    private String readAssetsData(Context context){
        StringBuilder builder = new StringBuilder();
        InputStream in = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try{
            in = context.getResources().getAssets().open("countries.json",AssetManager.ACCESS_UNKNOWN);
            inputStreamReader = new InputStreamReader(in);
            bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = bufferedReader.readLine())!= null) {
                builder.append(line);
            }
        }catch(Exception e) {
            e.getMessage();
        }finally {
            try {
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if (in != null) {
                    in.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch(Exception e){
                e.getMessage();
            }
        }
        return builder.toString();
    }

}

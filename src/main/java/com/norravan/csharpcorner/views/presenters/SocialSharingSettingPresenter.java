/*
 * Presenter for the social sharing settings screen, linking the user's Facebook and Twitter
 * accounts to their site profile and loading or changing the sharing settings held by the server.
 * Each public action checks the view's network state where needed and then builds a Volley POST or
 * GET request, shows progress, and queues it on the application's request queue. Every listener
 * later hides progress and reports back through the view, but drops the result once
 * destroyInstances has cleared mView. Facebook linking is two-step: the SDK login flow yields an
 * access token, and the callback then sends that token to the server.
 */
package com.norravan.csharpcorner.views.presenters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.Utility;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.utils.VolleyStringPostRequest;
import com.norravan.csharpcorner.views.contracts.SocialSharingSettingContract;
import com.norravan.csharpcorner.views.models.Countries;
import com.norravan.csharpcorner.views.models.SocialShareSetting;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialSharingSettingPresenter implements SocialSharingSettingContract.Presenter {

    /**
     * Channel codes compared against the channel argument when deciding Facebook-specific logout
     * and which view method reports a disconnect result.
     */
    private final String FACEBOOK_CHANNEL="fb";
    private final String TWITTER_CHANNEL="tw";
    /**
     * Cleared by destroyInstances, so every asynchronous callback null-checks it before touching
     * the view.
     */
    private SocialSharingSettingContract.View mView;
    /**
     * Kept when the country lookup in the constructor finds no matching code.
     */
    private String countryName = "India";
    /**
     * Created once in the constructor; it receives results forwarded from onActivityResult and
     * dispatches them to the callback registered in connectToFacebook.
     */
    private CallbackManager mCallbackManager;

    public SocialSharingSettingPresenter(Activity activity, SocialSharingSettingContract.View mView) {
        this.mView = mView;
        // If a non-empty country code is available, it is matched case-insensitively against the
        // bundled country list, so a code of "in" matches an entry with code "IN", and the first
        // match wins. If nothing matches, the "India" default stays. With no code at all, the
        // device locale's display country is used instead.
        String countryCode = Utility.getUserCountry(activity);
        if (countryCode != null && !countryCode.isEmpty()) {
            List<Countries> countriesList = getCountryList(activity);
            for (Countries country : countriesList) {
                if (country.getCode().equalsIgnoreCase(countryCode)) {
                    countryName = country.getName();
                    break;
                }
            }

        } else {
            countryName = activity.getResources().getConfiguration().locale.getDisplayCountry();
        }

        // Debug builds use the test Facebook app id and release builds the production one. The id
        // and name must be set before sdkInitialize runs.
        if(CSharpApplication.isDebuggable){
            FacebookSdk.setApplicationId(activity.getString(R.string.facebook_test_app_id));
        }else{
            FacebookSdk.setApplicationId(activity.getString(R.string.facebook_app_id));
        }
        FacebookSdk.setApplicationName(activity.getString(R.string.facebook_app_name));
        FacebookSdk.sdkInitialize(CSharpApplication.getInstance().getApplicationContext());
        mCallbackManager = CallbackManager.Factory.create();
    }

    @Override
    public void connectToFacebook(Activity activity) {
        // The callback is registered before the login call so that the result routed through
        // onActivityResult reaches mLoginResultFacebookCallback. The hosting activity must forward
        // its onActivityResult to this presenter, or the login result is never delivered.
        AppEventsLogger.activateApp(CSharpApplication.getInstance());
        LoginManager.getInstance().registerCallback(mCallbackManager, mLoginResultFacebookCallback);
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile,publish_actions,email"));
    }

    @Override
    public void connectToTwitter(String accessToken, String accessTokenSecret, String userProfileURL) {
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }
        requestForTwitterConnect(accessToken, accessTokenSecret, userProfileURL);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Hands the Facebook login activity result to the SDK, which calls onSuccess, onCancel or
        // onError on the registered callback. Results meant for other request codes pass through
        // the manager as well.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void disconnectSocialMedia(String channel) {
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }
        if(channel.equals(FACEBOOK_CHANNEL)){
            if(LoginManager.getInstance()!=null)
                LoginManager.getInstance().logOut();
        }
        requestForSocialMediaDisconnect(channel);
    }

    @Override
    public void changeChannelStatus(String channel, boolean status) {
        requestForEnableDisableSocialMedia(channel, status);
    }

    @Override
    public boolean isFacebookConnected() {
        return AccessToken.getCurrentAccessToken() != null;
    }

    @Override
    public void start() {

    }

    @Override
    public void destroyInstances() {
        mView = null;
    }

    @Override
    public void getSocialSharingSetting() {
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }
        requestForSocialSharingSettings();
    }

    /**
     * Only the first element of the returned JSON array is passed to the view. A null or empty
     * array, or a null first element, leaves the view unchanged after hiding progress.
     */
    private void requestForSocialSharingSettings() {
        String url = ApiManager.getSocialShareSettingUrl();
        CSharpApplication.logError(url);
        // Checked before building the request because showProgress is called on the view below.
        if (mView == null) {
            return;
        }
        VolleyStringGetRequest volleyStringGetRequest = new VolleyStringGetRequest(url, true,
                new VolleyStringResponseListener() {

                    @Override
                    public void onServerError(String Message) {
                        if (mView == null) return;
                        mView.hideProgress();
                    }

                    @Override
                    public void onErrorMessage(String Message) {
                        if (mView == null) return;
                        mView.hideProgress();
                    }

                    @Override
                    public void onFatalError(String Message) {
                        // A fatal error logs the user out, but only while the view is still
                        // active. The other callbacks in this request check only for null.
                        if (mView == null || !mView.isActive()) return;
                        mView.hideProgress();
                        mView.logoutUser();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (mView == null) return;
                        mView.hideProgress();
                        Gson gson = new Gson();
                        // Gson maps the body onto an array of settings, so the server is expected
                        // to return a JSON array rather than a single object.
                        SocialShareSetting[] settings = gson.fromJson(response, SocialShareSetting[].class);
                        if (settings == null || settings.length <= 0) return;
                        if (settings[0] == null) return;
                        mView.setSettingData(settings[0]);
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mView == null) return;
                mView.hideProgress();
            }
        });
        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(volleyStringGetRequest);
    }

    /**
     * Posts the Twitter OAuth token, secret and profile URL to the server with the app's login
     * headers. Progress is shown just before the request is queued, and every listener path hides
     * it again.
     */
    private void requestForTwitterConnect(String accessToken, String accessTokenSecret, String userProfileURL) {
        String url = ApiManager.getTwitterConnectUrl();
        CSharpApplication.logDebug(url);
        VolleyStringResponseListener volleyStringResponseListener = new VolleyStringResponseListener() {

            @Override
            public void onServerError(String Message) {
                if (mView == null || !mView.isActive()) return;
                mView.hideProgress();
                mView.showTwitterConnectResponse(false, Message);
            }

            @Override
            public void onErrorMessage(String Message) {
                if (mView == null || !mView.isActive()) return;
                mView.hideProgress();
                mView.showTwitterConnectResponse(false, Message);
            }

            @Override
            public void onFatalError(String Message) {
                if (mView == null || !mView.isActive()) return;
                mView.hideProgress();
                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {
                if (mView == null || !mView.isActive()) return;
                mView.hideProgress();
                if (response == null || response.isEmpty()) return;
                try {
                    JSONObject responseJson = new JSONObject(response);
                    // A success message is read from the "Message" field. If that field is missing
                    // or the body is not JSON, the exception is caught, progress is already
                    // hidden, and nothing is shown to the user.
                    mView.showTwitterConnectResponse(true, responseJson.getString("Message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Transport-level Volley errors only hide progress for this request; no failure message
        // reaches the view.
        Response.ErrorListener error = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mView == null || !mView.isActive()) return;
                mView.hideProgress();
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put(AppConstant.KEY_TWITTER_ACCESS_TOKEN, accessToken);
        params.put(AppConstant.KEY_TWITTER_ACCESS_TOKEN_SECRET, accessTokenSecret);
        params.put(AppConstant.KEY_TWITTER_PROFILE_URL, userProfileURL);

        VolleyStringPostRequest volleyStringPostRequest = new VolleyStringPostRequest(url, volleyStringResponseListener, error,
                com.norravan.csharpcorner.utils.LoginManager.getInstance().getLoginHeaders(), params);
        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(volleyStringPostRequest);
    }

    /**
     * Called from the Facebook login callback with the fresh access token string, which becomes
     * the only POST parameter.
     */
    private void requestForFacebookConnect(String accessToken) {
        String url = ApiManager.getFacebookConnectUrl();
        CSharpApplication.logDebug(url);
        VolleyStringResponseListener volleyStringResponseListener = new VolleyStringResponseListener() {

            @Override
            public void onServerError(String Message) {
                if (mView == null || !mView.isActive()) return;
                mView.hideProgress();
                mView.showFacebookConnectResponse(false, Message);
            }

            @Override
            public void onErrorMessage(String Message) {
                if (mView == null || !mView.isActive()) return;
                mView.hideProgress();
                mView.showFacebookConnectResponse(false, Message);
            }

            @Override
            public void onFatalError(String Message) {
                if (mView == null || !mView.isActive()) return;
                mView.hideProgress();
                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {
                if (mView == null || !mView.isActive()) return;
                mView.hideProgress();
                if (response == null || response.isEmpty()) return;
                try {
                    JSONObject responseJson = new JSONObject(response);
                    mView.showFacebookConnectResponse(true, responseJson.getString("Message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener error = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Unlike the other requests, a Volley transport error here is also reported to the
                // view, passing the error's message as the failure text.
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                    mView.showFacebookConnectResponse(false, error.getMessage());
                }
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put(AppConstant.KEY_FACEBOOK_ACCESS_TOKEN, accessToken);

        VolleyStringPostRequest volleyStringPostRequest = new VolleyStringPostRequest(url, volleyStringResponseListener, error,
                com.norravan.csharpcorner.utils.LoginManager.getInstance().getLoginHeaders(), params);
        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(volleyStringPostRequest);
    }

    /**
     * Parses the bundled countries asset into a mutable list, used only by the constructor's
     * country-code lookup.
     */
    private List<Countries> getCountryList(Context context) {
        String countryListJsonString = readAssetsData(context);
        Countries[] countriesList = new Gson().fromJson(countryListJsonString, Countries[].class);
        return new ArrayList<>(Arrays.asList(countriesList));
    }

    /**
     * Reads the whole asset line by line. Line breaks are dropped because readLine strips them,
     * which leaves JSON content intact. Any read failure is swallowed, so the caller gets whatever
     * text was read before the failure, possibly an empty string.
     */
    private String readAssetsData(Context context) {
        InputStreamReader is = null;
        InputStream in = null;
        BufferedReader reader = null;
        StringBuilder str = new StringBuilder();
        try {

            in = context.getResources().getAssets().open("countries.json", AssetManager.ACCESS_UNKNOWN);
            is = new InputStreamReader(in);
            reader = new BufferedReader(is);
            String read = null;
            while ((read = reader.readLine()) != null) {
                str.append(read);
            }

        } catch (Exception e) {
            e.getMessage();
        } finally {
            // Each stream is closed separately and null-checked, because opening may have failed
            // before some of them were created.
            try {
                if (is != null) {
                    is.close();
                }
                if (in != null) {
                    in.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
        return str.toString();
    }

    /**
     * Handles the outcome of the login started by connectToFacebook, delivered through
     * mCallbackManager.
     */
    private FacebookCallback<LoginResult> mLoginResultFacebookCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            CSharpApplication.logError(" Success " + loginResult);
            // The token is extracted before the logout below, which clears the SDK's current
            // token.
            requestForFacebookConnect(loginResult.getAccessToken().getToken());
            // Log out of the Facebook session once the token has been handed to the server request.
            if(LoginManager.getInstance()!=null)
                LoginManager.getInstance().logOut();
        }

        @Override
        public void onCancel() {
            // A cancelled login is reported as a failure with an empty message, so the view can
            // reset its Facebook toggle without showing text.
            CSharpApplication.logError("Cancelled");
            if (mView == null || !mView.isActive()) return;
            mView.showFacebookConnectResponse(false, "");
        }

        @Override
        public void onError(FacebookException error) {
            CSharpApplication.logError("Error  " + error.getMessage());
            if (mView == null || !mView.isActive()) return;
            mView.showFacebookConnectResponse(false, error.getMessage());
        }
    };

    /**
     * Asks the server to unlink the given channel, sending it as the "SocialChannel" parameter.
     */
    private void requestForSocialMediaDisconnect(String channel) {
        String url = ApiManager.getDisconnectSocialMediaUrl();
        CSharpApplication.logDebug(url);
        VolleyStringResponseListener volleyStringResponseListener = new VolleyStringResponseListener() {

            @Override
            public void onServerError(String Message) {
                if (mView == null || !mView.isActive()) return;
                mView.hideProgress();
                // Server and message errors are shown through showTwitterConnectResponse for
                // either channel.
                mView.showTwitterConnectResponse(false, Message);
            }

            @Override
            public void onErrorMessage(String Message) {
                if (mView == null || !mView.isActive()) return;
                mView.hideProgress();
                mView.showTwitterConnectResponse(false, Message);
            }

            @Override
            public void onFatalError(String Message) {
                if (mView == null || !mView.isActive()) return;
                mView.hideProgress();
                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {
                if (mView == null || !mView.isActive()) return;
                mView.hideProgress();
                if (response == null || response.isEmpty()) return;
                try {
                    JSONObject responseJson = new JSONObject(response);
                    // On success the result goes to the view method for the matching channel, with
                    // false marking the channel as now unlinked. A channel other than "tw" or "fb"
                    // shows nothing.
                    if(channel.equals(TWITTER_CHANNEL)){
                        mView.showTwitterConnectResponse(false, responseJson.getString("Message"));
                    }else if(channel.equals(FACEBOOK_CHANNEL)){
                        mView.showFacebookConnectResponse(false, responseJson.getString("Message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener error = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mView == null || !mView.isActive()) return;
                mView.hideProgress();
            }
        };
        Map<String, String> params = new HashMap<>();
        // The channel string is sent exactly as passed, so callers must use the same codes the
        // server expects, such as "fb" or "tw".
        params.put("SocialChannel", channel);

        VolleyStringPostRequest volleyStringPostRequest = new VolleyStringPostRequest(url, volleyStringResponseListener, error,
                com.norravan.csharpcorner.utils.LoginManager.getInstance().getLoginHeaders(), params);
        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(volleyStringPostRequest);
    }

    /**
     * Turns sharing on or off for a channel. The boolean is sent as the text "true" or "false"
     * under "IsEnable".
     */
    private void requestForEnableDisableSocialMedia(String channel, boolean status) {
        String url = ApiManager.getEnableDisableSocialMediaUrl();
        CSharpApplication.logDebug(url);
        VolleyStringResponseListener volleyStringResponseListener = new VolleyStringResponseListener() {

            @Override
            public void onServerError(String Message) {
                if (mView == null || !mView.isActive()) return;
                mView.hideProgress();
                mView.showTwitterConnectResponse(false, Message);
            }

            @Override
            public void onErrorMessage(String Message) {
                if (mView == null || !mView.isActive()) return;
                mView.hideProgress();
                mView.showTwitterConnectResponse(false, Message);
            }

            @Override
            public void onFatalError(String Message) {
                if (mView == null || !mView.isActive()) return;
                mView.hideProgress();
                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {
                if (mView == null || !mView.isActive()) return;
                mView.hideProgress();
                if (response == null || response.isEmpty()) return;
                try {
                    JSONObject responseJson = new JSONObject(response);
                    // The server's message is shown as a plain alert rather than through a
                    // channel-specific response, since this call changes a setting and does not
                    // link or unlink an account.
                    mView.showAlert(responseJson.getString("Message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // As with the other requests, a transport error only hides the progress indicator.
        Response.ErrorListener error = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mView == null || !mView.isActive()) return;
                mView.hideProgress();
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("SocialChannel", channel);
        params.put("IsEnable", String.valueOf(status));

        VolleyStringPostRequest volleyStringPostRequest = new VolleyStringPostRequest(url, volleyStringResponseListener, error,
                com.norravan.csharpcorner.utils.LoginManager.getInstance().getLoginHeaders(), params);
        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(volleyStringPostRequest);
    }
}

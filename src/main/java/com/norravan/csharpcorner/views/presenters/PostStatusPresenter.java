/*
 * Posts a status update and links or unlinks Facebook and Twitter through the view contract.
 * postStatus and getSocialSetting check the view's network state first and stop with a snack bar
 * when offline. Each request helper then builds a Volley POST or GET, shows progress and queues it
 * on the application-wide request queue. Every callback returns early if the view is null or
 * inactive, otherwise hides progress, and a fatal error also logs the user out. The only state is
 * the view reference passed to the constructor.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.utils.VolleyStringPostRequest;
import com.norravan.csharpcorner.views.contracts.PostStatusContract;
import com.norravan.csharpcorner.views.models.SocialShareSetting;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PostStatusPresenter implements PostStatusContract.Presenter {
    /**
     * Set once in the constructor. The callbacks still test it for null and isActive because they
     * run after the request completes, when the screen may already be gone.
     */
    private PostStatusContract.View mView;

    public PostStatusPresenter(PostStatusContract.View view) {
        mView = view;
    }

    @Override
    public void postStatus(String status, String isFacebookConnect, String isTwitterConnect) {
        // Connectivity is checked before the text, so an empty status while offline shows the
        // network snack bar, not the empty-status error.
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }
        // Only null or zero-length text is rejected. A status of "   " passes and is sent as is.
        if (status == null || status.isEmpty()) {
            mView.showEmptyStatusError();
            return;
        }
        requestPostStatus(status, isFacebookConnect, isTwitterConnect);
    }

    @Override
    public void getSocialSetting() {
        // No progress indicator is shown here. getData shows it once the request is built.
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }
        getData();
    }

    /**
     * Sends the Facebook access token to the connect endpoint with the login headers. Success
     * needs a non-empty body that parses as a JSON object. Server, message and Volley errors only
     * hide progress, and a fatal error also logs out.
     */
    @Override
    public void requestForFacebookConnect(String accessToken) {
        String url = ApiManager.getFacebookConnectUrl();
        CSharpApplication.logDebug(url);

        VolleyStringResponseListener volleyStringResponseListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String error) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
            }

            @Override
            public void onErrorMessage(String Message) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
            }

            @Override
            public void onFatalError(String error) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                // An empty body is treated as neither success nor failure: progress is already
                // hidden and nothing else changes.
                if (response == null || response.isEmpty()) {
                    return;
                }
                try {
                    // only checks that the response is valid JSON
                    new JSONObject(response);
                    mView.showFacebookConnect();

                } catch (JSONException e) {
                    // A body that is not a JSON object is only printed. The view shows no connect
                    // state and no error.
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
            }
        };

        HashMap<String, String> params = new HashMap<>();
        params.put(AppConstant.KEY_FACEBOOK_ACCESS_TOKEN, accessToken);

        VolleyStringPostRequest facebookConnectRequest = new VolleyStringPostRequest(url, volleyStringResponseListener, errorListener, LoginManager.getInstance().getLoginHeaders(), params);
        // Progress is shown just before queueing. Every callback path that passes the view check
        // hides it again, so the indicator cannot stay up after a reply while the view is active.
        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(facebookConnectRequest);
    }

    /**
     * Sends the Twitter token, secret and profile URL, the last under the profile URL key. Success
     * follows the same rule as the Facebook connect: a JSON object body shows Twitter as
     * connected.
     */
    @Override
    public void connectToTwitter(String accessToken, String accessTokenSecret, String profileUrl) {
        String url = ApiManager.getTwitterConnectUrl();
        CSharpApplication.logDebug(url);

        VolleyStringResponseListener volleyStringResponseListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String error) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
            }

            @Override
            public void onErrorMessage(String Message) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
            }

            @Override
            public void onFatalError(String error) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                // As with Facebook, an empty body leaves the Twitter state unchanged.
                if (response == null || response.isEmpty()) {
                    return;
                }
                try {
                    // only checks that the response is valid JSON
                    new JSONObject(response);
                    mView.showTwitterConnect();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
            }
        };

        HashMap<String, String> params = new HashMap<>();
        // All three values go into one form map sent with the login headers. A null argument is
        // stored as a null value.
        params.put(AppConstant.KEY_TWITTER_ACCESS_TOKEN, accessToken);
        params.put(AppConstant.KEY_TWITTER_ACCESS_TOKEN_SECRET, accessTokenSecret);
        params.put(AppConstant.KEY_TWITTER_PROFILE_URL, profileUrl);

        VolleyStringPostRequest twitterConnectRequest = new VolleyStringPostRequest(url, volleyStringResponseListener, errorListener, LoginManager.getInstance().getLoginHeaders(), params);
        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(twitterConnectRequest);
    }

    /**
     * Delegates straight to requestForEnableDisableSocialMedia with the same channel code and
     * flag.
     */
    @Override
    public void enableSocialNetwork(String channel, boolean status) {
        requestForEnableDisableSocialMedia(channel, status);
    }


    /**
     * Empty. The presenter's only state is the view set in the constructor, so nothing needs
     * preparing here.
     */
    public void start() {

    }

    /**
     * Fetches the social share settings with a GET and passes the first element of the returned
     * array to the view. If the view is null it returns before showing progress or queueing
     * anything.
     */
    private void getData() {
        String url = ApiManager.getSocialShareSettingUrl();
        CSharpApplication.logError(url);
        if (mView == null) {
            return;
        }

        // The same listener shape as the POST helpers is reused, but success here parses the body
        // with Gson rather than checking for a JSON object.
        VolleyStringGetRequest settingsRequest = new VolleyStringGetRequest(url, true, new VolleyStringResponseListener() {
            @Override
            public void onServerError(String error) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();

            }

            @Override
            public void onErrorMessage(String Message) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
            }

            @Override
            public void onFatalError(String error) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                // Gson throws JsonParseException for malformed JSON, which is caught and ends the
                // callback. A null or empty body makes Gson return null, which the check below
                // turns into no update.
                Gson gson = new Gson();
                SocialShareSetting model[];
                try {
                    model = gson.fromJson(response, SocialShareSetting[].class);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                    return;
                }
                // Only the first entry is used. For example, "[{...},{...}]" sends the first
                // object to setSettingData, while "[]" or a null first entry leaves the settings
                // view unchanged.
                if (model != null && model.length > 0) {
                    SocialShareSetting mModel = model[0];
                    if (mModel != null) {
                        mView.setSettingData(mModel);
                    }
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
        });
        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(settingsRequest);
    }

    /**
     * Posts the channel code and the enable flag. String.valueOf sends the flag as "true" or
     * "false". On a JSON-object reply, "tw" shows the Twitter connect state and "fb" the Facebook
     * one, for enable and disable alike; any other code updates nothing.
     */
    private void requestForEnableDisableSocialMedia(String channel, boolean status) {
        String url = ApiManager.getEnableDisableSocialMediaUrl();
        CSharpApplication.logDebug(url);

        VolleyStringResponseListener volleyStringResponseListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String error) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
            }

            @Override
            public void onErrorMessage(String Message) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
            }

            @Override
            public void onFatalError(String error) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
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
                    // only checks that the response is valid JSON
                    new JSONObject(response);
                    // equals is called on channel, so this comparison expects a non-null channel
                    // code.
                    if (channel.equals("tw")) {
                        mView.showTwitterConnect();
                    } else if (channel.equals("fb")) {
                        mView.showFacebookConnect();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
            }
        };

        HashMap<String, String> params = new HashMap<>();
        params.put("SocialChannel", channel);
        params.put("IsEnable", String.valueOf(status));

        VolleyStringPostRequest channelRequest = new VolleyStringPostRequest(url, volleyStringResponseListener, errorListener, LoginManager.getInstance().getLoginHeaders(), params);
        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(channelRequest);
    }


    /**
     * Posts the status text with the two connect flags passed through unchanged as strings. Unlike
     * the connect calls, any successful response, even an empty body, closes the screen through
     * finishActivity.
     */
    private void requestPostStatus(String status, String isFacebookConnect, String isTwitterConnect) {
        String url = ApiManager.getPostStatusUrl();
        CSharpApplication.logDebug(url);
        VolleyStringResponseListener volleyStringResponseListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String error) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
            }

            @Override
            public void onErrorMessage(String Message) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
            }

            @Override
            public void onFatalError(String error) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                // finishActivity is reached only after hideProgress, so the indicator is cleared
                // before the screen closes.
                mView.finishActivity();
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
            }
        };

        HashMap<String, String> params = new HashMap<>();
        // Id is always sent as "0" from this path.
        params.put("Id", "0");
        params.put("Message", status);
        params.put("IsFacebookConnect", isFacebookConnect);
        params.put("IsTwitterConnect", isTwitterConnect);

        VolleyStringPostRequest postStatusRequest = new VolleyStringPostRequest(url, volleyStringResponseListener, errorListener, LoginManager.getInstance().getLoginHeaders(), params);
        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(postStatusRequest);
    }


}

package com.norravan.csharpcorner.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonParseException;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.views.models.UserData;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;

import java.util.HashMap;
import java.util.Map;

/**
 * Session store: login flag, OAuth tokens and the signed-in user's data, kept in a private
 * SharedPreferences file of their own, so logging out can clear the whole file.
 */
public class LoginManager {

    private static final String PREF_NAME = "login_session";
    private static final String HEADER_AUTHORIZATION = "Authorization";
    /**
     * Response header that carries a renewed access token, when the server sends one.
     */
    private static final String HEADER_TOKEN = "Token";

    /**
     * True while the chat screen is showing; the push service then skips chat notifications.
     */
    public static boolean isMessageChatFragment = false;
    /**
     * Profile id of the user whose chat is on screen, "" when none. Never null, because the push
     * service calls equals on it.
     */
    public static String chatscreenProfileId = "";

    private static LoginManager mInstance;

    private UserData mUserData;
    private String mUserDataJson;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (mInstance == null) {
            mInstance = new LoginManager();
        }
        return mInstance;
    }

    private SharedPreferences getPreferences() {
        return CSharpApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean isLoggedIn() {
        return getPreferences().getBoolean(AppConstant.IS_LOGIN, false);
    }

    public void createLoginSession(String email, UserData userData) {
        getPreferences().edit()
                .putBoolean(AppConstant.IS_LOGIN, true)
                .putString(AppConstant.KEY_EMAIL, email)
                .putString(AppConstant.KEY_USER_DATA, GsonManager.getInstance().getGson().toJson(userData))
                .apply();
    }

    public void saveUserData(String userDataJson) {
        getPreferences().edit().putString(AppConstant.KEY_USER_DATA, userDataJson).apply();
    }

    /**
     * Returns the stored user, or null when none is stored. The parsed object is reused until the
     * stored JSON changes.
     */
    public synchronized UserData getUserData() {
        String json = getPreferences().getString(AppConstant.KEY_USER_DATA, null);
        if (json == null) {
            mUserData = null;
            mUserDataJson = null;
            return null;
        }
        if (mUserData == null || !json.equals(mUserDataJson)) {
            try {
                mUserData = GsonManager.getInstance().getGson().fromJson(json, UserData.class);
            } catch (JsonParseException e) {
                mUserData = null;
            }
            mUserDataJson = json;
        }
        return mUserData;
    }

    public void updateNewKeys(String tokenType, String accessToken, String refreshToken) {
        getPreferences().edit()
                .putString(AppConstant.KEY_TOKEN_TYPE, tokenType)
                .putString(AppConstant.KEY_ACCESS_TOKEN, accessToken)
                .putString(AppConstant.KEY_REFRESH_TOKEN, refreshToken)
                .apply();
    }

    /**
     * API key header plus "Authorization: <token_type> <access_token>" once a token is stored.
     */
    public Map<String, String> getLoginHeaders() {
        Map<String, String> headers = getDefaultHeaders();
        SharedPreferences preferences = getPreferences();
        String accessToken = preferences.getString(AppConstant.KEY_ACCESS_TOKEN, null);
        if (accessToken != null) {
            String tokenType = preferences.getString(AppConstant.KEY_TOKEN_TYPE, null);
            headers.put(HEADER_AUTHORIZATION, tokenType + " " + accessToken);
        }
        return headers;
    }

    /**
     * Only the API key header, for calls made without a session.
     */
    public Map<String, String> getDefaultHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put(ApiManager.KEY_KEY, ApiManager.KEY);
        return headers;
    }

    public void addDefaultHeadersToPost(HttpPost post) {
        for (Map.Entry<String, String> header : getLoginHeaders().entrySet()) {
            post.addHeader(header.getKey(), header.getValue());
        }
    }

    /**
     * Stores a renewed access token when the response carries one in the "Token" header.
     */
    public void handleResponseHeader(Map<String, String> headers) {
        if (headers == null) {
            return;
        }
        String token = headers.get(HEADER_TOKEN);
        if (token == null) {
            // Header names are case-insensitive.
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (HEADER_TOKEN.equalsIgnoreCase(header.getKey())) {
                    token = header.getValue();
                    break;
                }
            }
        }
        storeRenewedToken(token);
    }

    public void handleResponseHeader(HttpResponse response) {
        if (response == null) {
            return;
        }
        Header header = response.getFirstHeader(HEADER_TOKEN);
        if (header != null) {
            storeRenewedToken(header.getValue());
        }
    }

    private void storeRenewedToken(String token) {
        if (token != null && !token.isEmpty()) {
            getPreferences().edit().putString(AppConstant.KEY_ACCESS_TOKEN, token).apply();
        }
    }

    public void setUpdateNotifiction(int messageCount, int notificationCount) {
        getPreferences().edit()
                .putInt(AppConstant.KEY_MESSAGE_COUNT, messageCount)
                .putInt(AppConstant.KEY_NOTIFICATION_COUNT, notificationCount)
                .apply();
    }

    /**
     * Clears the session (login flag, tokens, user data, counts). Callers show the login screen
     * themselves.
     */
    public synchronized void logoutUser(Context context) {
        getPreferences().edit().clear().apply();
        mUserData = null;
        mUserDataJson = null;
    }
}

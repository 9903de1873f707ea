// Stand-in for Play services' GoogleAuthUtil: getToken returns the fixed token
// "standin-google-oauth-token" for any account and scope; clearToken does nothing.
package com.google.android.gms.auth;

import android.content.Context;

import java.io.IOException;

public final class GoogleAuthUtil {

    static final String STANDIN_TOKEN = "standin-google-oauth-token";

    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope)
            throws IOException, UserRecoverableAuthException, GoogleAuthException {
        return STANDIN_TOKEN;
    }

    public static void clearToken(Context context, String token) throws GoogleAuthException, IOException {
    }
}

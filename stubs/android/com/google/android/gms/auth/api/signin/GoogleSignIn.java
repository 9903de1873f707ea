// Stand-in for Play services' GoogleSignIn: no Google sign-in runs; a result intent holding the
// stand-in extras gives the stand-in account, anything else fails with ApiException 12501 (cancelled).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    static final String ACTION_STANDIN_SIGN_IN = "com.google.android.gms.auth.STANDIN_SIGN_IN";
    static final String EXTRA_EMAIL = "standin_email";
    static final String EXTRA_SERVER_AUTH_CODE = "standin_server_auth_code";
    static final String EXTRA_ID_TOKEN = "standin_id_token";

    static final String STANDIN_EMAIL = "google.member@example.com";
    static final String STANDIN_SERVER_AUTH_CODE = "standin-google-auth-code";
    static final String STANDIN_ID_TOKEN = "standin-google-id-token";

    /** The status code Play services uses for a sign-in the user cancelled. */
    static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    /** The returned Task is always complete. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_EMAIL) == null) {
            return Tasks.forException(new ApiException(SIGN_IN_CANCELLED, "Sign in cancelled"));
        }
        return Tasks.forResult(new GoogleSignInAccount(data.getStringExtra(EXTRA_EMAIL),
                data.getStringExtra(EXTRA_SERVER_AUTH_CODE), data.getStringExtra(EXTRA_ID_TOKEN)));
    }
}

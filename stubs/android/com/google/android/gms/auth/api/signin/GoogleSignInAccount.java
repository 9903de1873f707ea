// Stand-in for Play services' GoogleSignInAccount: the signed-in stand-in Google account (email,
// server auth code and id token) read back from the stand-in sign-in intent.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    private final String email;
    private final String serverAuthCode;
    private final String idToken;

    GoogleSignInAccount(String email, String serverAuthCode, String idToken) {
        this.email = email;
        this.serverAuthCode = serverAuthCode;
        this.idToken = idToken;
    }

    public String getEmail() {
        return email;
    }

    public String getServerAuthCode() {
        return serverAuthCode;
    }

    public String getIdToken() {
        return idToken;
    }
}

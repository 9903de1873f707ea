// Stand-in for the Facebook SDK's LoginResult: carries the stand-in AccessToken that the stand-in
// LoginManager hands to onSuccess.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {

    private final AccessToken accessToken;

    LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}

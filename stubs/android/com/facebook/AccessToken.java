// Stand-in for the Facebook SDK's AccessToken: holds the token string of the stand-in login
// ("standin-facebook-token").
package com.facebook;

public final class AccessToken {

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}

// Stand-in for Twitter Kit's TwitterAuthToken: the OAuth token and secret of the stand-in session
// ("standin-twitter-token" / "standin-twitter-secret").
package com.twitter.sdk.android.core;

public class TwitterAuthToken {

    public final String token;
    public final String secret;

    public TwitterAuthToken(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }
}

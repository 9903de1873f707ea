// Stand-in for Twitter Kit's Twitter entry point: hands out a stand-in API client for a session;
// nothing talks to Twitter.
package com.twitter.sdk.android;

import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.TwitterSession;

public class Twitter {

    private Twitter() {
    }

    public static TwitterApiClient getApiClient(TwitterSession session) {
        return new TwitterApiClient(session);
    }
}

// Stand-in for Twitter Kit's TwitterAuthClient: requestEmail answers "twitter.member@example.com",
// posted on the main looper, instead of asking Twitter.
package com.twitter.sdk.android.core.identity;

import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {

    static final String STANDIN_EMAIL = "twitter.member@example.com";

    public TwitterAuthClient() {
    }

    public void requestEmail(TwitterSession session, final Callback<String> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.success(new Result<String>(STANDIN_EMAIL));
            }
        });
    }
}

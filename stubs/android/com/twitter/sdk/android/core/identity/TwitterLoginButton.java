// Stand-in for Twitter Kit's TwitterLoginButton: a plain Button whose click signs in at once with a
// stand-in session (user "standin_twitter", id 1001), posted to the callback on the main looper.
package com.twitter.sdk.android.core.identity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Button;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterLoginButton extends Button {

    static final String STANDIN_USER_NAME = "standin_twitter";
    static final long STANDIN_USER_ID = 1001;
    static final String STANDIN_TOKEN = "standin-twitter-token";
    static final String STANDIN_SECRET = "standin-twitter-secret";

    private Callback<TwitterSession> callback;

    public TwitterLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(Callback<TwitterSession> callback) {
        this.callback = callback;
    }

    /** A tap and a click from code both come here; either one completes the stand-in sign-in. */
    @Override
    public boolean performClick() {
        super.performClick();
        final Callback<TwitterSession> target = callback;
        final TwitterSession session = new TwitterSession(
                new TwitterAuthToken(STANDIN_TOKEN, STANDIN_SECRET), STANDIN_USER_ID, STANDIN_USER_NAME);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.success(new Result<TwitterSession>(session));
                }
            }
        });
        return true;
    }

    /** The stand-in sign-in never goes through an activity, so there is no result to handle. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

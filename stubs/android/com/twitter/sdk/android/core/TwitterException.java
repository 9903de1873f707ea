// Stand-in for Twitter Kit's TwitterException: the error type of Callback.failure, which the
// stand-in calls never report.
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {

    public TwitterException(String message) {
        super(message);
    }
}

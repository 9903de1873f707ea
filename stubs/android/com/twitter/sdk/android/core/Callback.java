// Stand-in for Twitter Kit's Callback: the listener the stand-in Twitter calls report to (they
// always call success).
package com.twitter.sdk.android.core;

public abstract class Callback<T> {

    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}

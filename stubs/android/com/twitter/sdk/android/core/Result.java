// Stand-in for Twitter Kit's Result: wraps the data a stand-in Twitter call delivers.
package com.twitter.sdk.android.core;

public class Result<T> {

    public final T data;

    public Result(T data) {
        this.data = data;
    }
}

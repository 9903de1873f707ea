// Stand-in for the Facebook SDK's FacebookException: the error type of FacebookCallback.onError,
// which the stand-in login never reports.
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}

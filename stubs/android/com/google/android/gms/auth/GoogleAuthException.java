// Stand-in for Play services' GoogleAuthException: the checked error GoogleAuthUtil declares; the
// stand-in never throws it.
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {

    public GoogleAuthException(String message) {
        super(message);
    }
}

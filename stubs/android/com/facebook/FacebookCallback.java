// Stand-in for the Facebook SDK's FacebookCallback: the listener the stand-in LoginManager reports
// its (always successful) stand-in login to.
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}

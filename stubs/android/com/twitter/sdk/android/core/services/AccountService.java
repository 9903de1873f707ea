// Stand-in for Twitter Kit's AccountService: verifyCredentials reports the account of the stand-in
// session (see TwitterApiClient) instead of asking Twitter.
package com.twitter.sdk.android.core.services;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.models.User;

public interface AccountService {

    void verifyCredentials(Boolean includeEntities, Boolean skipStatus, Callback<User> cb);
}

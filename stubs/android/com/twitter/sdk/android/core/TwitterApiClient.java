// Stand-in for Twitter Kit's TwitterApiClient: its AccountService answers verifyCredentials with the
// stand-in user "Twitter Member" (id 1001), posted on the main looper, instead of calling Twitter.
package com.twitter.sdk.android.core;

import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.models.User;
import com.twitter.sdk.android.core.services.AccountService;

public class TwitterApiClient {

    static final long STANDIN_USER_ID = 1001;
    static final String STANDIN_USER_FULL_NAME = "Twitter Member";

    /** Every session gets the same stand-in account. */
    public TwitterApiClient(TwitterSession session) {
    }

    public AccountService getAccountService() {
        return new AccountService() {
            @Override
            public void verifyCredentials(Boolean includeEntities, Boolean skipStatus, final Callback<User> cb) {
                final User user = new User(STANDIN_USER_ID, STANDIN_USER_FULL_NAME);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        cb.success(new Result<User>(user));
                    }
                });
            }
        };
    }
}

// Stand-in for Twitter Kit's User model: the id and name of the stand-in Twitter account.
package com.twitter.sdk.android.core.models;

public class User {

    public final long id;
    public final String name;

    public User(long id, String name) {
        this.id = id;
        this.name = name;
    }
}

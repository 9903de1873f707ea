// Stand-in for the Facebook SDK's FacebookSdk: set-up calls are accepted and ignored; nothing is
// stored and no SDK is started.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static void setApplicationId(String applicationId) {
    }

    public static void setApplicationName(String applicationName) {
    }

    public static void sdkInitialize(Context applicationContext) {
    }
}

// Stand-in for the Facebook SDK's AppEventsLogger: app activation is accepted and ignored; no event
// is recorded or sent.
package com.facebook.appevents;

import android.app.Application;

public class AppEventsLogger {

    private AppEventsLogger() {
    }

    public static void activateApp(Application application) {
    }
}

/*
 * Fetches an instance ID token on the IntentService worker thread and announces the outcome
 * through a local broadcast. REGISTRATION_SUCCESS carries the token under "token", and
 * REGISTRATION_ERROR has no extras.
 */
package com.norravan.csharpcorner.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.iid.InstanceID;
import com.norravan.csharpcorner.application.CSharpApplication;

public class RegistrationIntentService extends IntentService {

    public static final String REGISTRATION_SUCCESS = "RegistrationSuccess";
    public static final String REGISTRATION_ERROR = "RegistrationError";


    public RegistrationIntentService() {
        super("");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        registerGCM();
    }

    private void registerGCM() {
        Intent registrationComplete = null;
        String token = null;
        try {
            InstanceID instanceID = InstanceID.getInstance(getApplicationContext());
            // getToken does blocking network work, which is why it runs in onHandleIntent off the
            // main thread. Any exception it throws selects the error broadcast.
            token = instanceID.getToken("YOUR_GCM_SENDER_ID", "GCM", null);
            CSharpApplication.logDebug("GCMRegIntentService token received");
            registrationComplete = new Intent(REGISTRATION_SUCCESS);
            registrationComplete.putExtra("token", token);
        } catch (Exception e) {
            CSharpApplication.logDebug("GCMRegIntentService Registration error");
            registrationComplete = new Intent(REGISTRATION_ERROR);
        }

        // Only receivers registered with this app's LocalBroadcastManager hear it, and exactly one
        // of the two actions is sent per handled intent.
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }
}

/*
 * When the instance ID token is refreshed, starts RegistrationIntentService to fetch a new token
 * and broadcast the result.
 */
package com.norravan.csharpcorner.gcm;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class CsharpInstanceIdListenerService extends InstanceIDListenerService {

    @Override
    public void onTokenRefresh() {
        Intent gcmRegIntentService = new Intent(this, RegistrationIntentService.class);
        startService(gcmRegIntentService);
    }
}

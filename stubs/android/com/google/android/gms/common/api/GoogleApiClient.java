// Stand-in for Play services' GoogleApiClient: only its connection-failure listener type is
// used; the stand-ins never connect to anything, so it is never called.
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

public abstract class GoogleApiClient {

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}

// Stand-in for Play services' ConnectionResult: holds the SUCCESS code that the stand-in
// GooglePlayServicesUtil always reports.
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;
}

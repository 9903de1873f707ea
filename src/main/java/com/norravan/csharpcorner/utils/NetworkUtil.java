/*
 * Reports whether the active network is connected, answering false when the connectivity service
 * is missing or there is no active network.
 */
package com.norravan.csharpcorner.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // An active network may still be connecting; isConnected rules that case out.
        return networkInfo != null && networkInfo.isConnected();
    }
}

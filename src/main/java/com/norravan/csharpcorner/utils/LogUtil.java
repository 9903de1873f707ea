/*
 * Verbose logging under one fixed tag; String.valueOf lets a null message be logged as the text
 * "null".
 */
package com.norravan.csharpcorner.utils;

import android.util.Log;

import com.norravan.csharpcorner.application.CSharpApplication;

public class LogUtil {

    private static final String TAG = "LogUtil";

    /**
     * Verbose log, written only in debuggable builds.
     */
    public static void v(String message) {
        if (CSharpApplication.isDebuggable) {
            Log.v(TAG, String.valueOf(message));
        }
    }
}

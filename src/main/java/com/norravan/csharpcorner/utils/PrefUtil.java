/*
 * Typed get and put wrappers over the app's default SharedPreferences, plus a notification history
 * kept as one joined string under a caller-chosen key. Every write goes through apply, so it is
 * saved in the background while later reads already see the new value. The history helpers are
 * built only from getString, putString and remove.
 */
package com.norravan.csharpcorner.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Static helpers over the default SharedPreferences.
 */
public class PrefUtil {

    /**
     * Texts are stored as given, so a text that itself contains this character looks like two
     * entries in the stored value.
     */
    private static final String NOTIFICATION_SEPARATOR = "|";

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String key) {
        getPreferences(context).edit().remove(key).apply();
    }

    /**
     * Appends a notification text to the "|"-joined history stored under key.
     */
    public static void addNotification(Context context, String key, String text) {
        String stored = getString(context, key, null);
        // Checking for an empty stored value avoids a leading separator: null or "" with text "a"
        // gives "a", and stored "a" with text "b" gives "a|b".
        String value = (stored == null || stored.isEmpty()) ? text : stored + NOTIFICATION_SEPARATOR + text;
        putString(context, key, value);
    }

    public static void clearNotifications(Context context, String key) {
        // With the key removed, the next addNotification starts a new history with no separator.
        remove(context, key);
    }
}

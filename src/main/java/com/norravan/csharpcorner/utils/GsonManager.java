package com.norravan.csharpcorner.utils;

import com.google.gson.Gson;

/**
 * One shared Gson instance (default field naming: JSON keys equal the Java field names).
 */
public class GsonManager {

    private static GsonManager mInstance;

    private final Gson mGson = new Gson();

    private GsonManager() {
    }

    public static synchronized GsonManager getInstance() {
        if (mInstance == null) {
            mInstance = new GsonManager();
        }
        return mInstance;
    }

    public Gson getGson() {
        return mGson;
    }
}

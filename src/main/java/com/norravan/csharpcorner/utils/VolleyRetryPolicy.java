package com.norravan.csharpcorner.utils;

import com.android.volley.DefaultRetryPolicy;

/**
 * Longer timeout than Volley's default 2.5 s: 30 s, one retry, no backoff growth.
 */
public class VolleyRetryPolicy extends DefaultRetryPolicy {

    private static final int TIMEOUT_MS = 30000;
    private static final int MAX_RETRIES = 1;

    public VolleyRetryPolicy() {
        super(TIMEOUT_MS, MAX_RETRIES, 1f);
    }
}

/*
 * Extends Volley's string response listener with three separate callbacks for server, message and
 * fatal errors.
 */
package com.norravan.csharpcorner.listener;

import com.android.volley.Response;

public interface VolleyStringResponseListener extends Response.Listener<String> {

    void onServerError(String serverErrorMsg);

    void onErrorMessage(String errorMsg);

    void onFatalError(String errorMsg);
}

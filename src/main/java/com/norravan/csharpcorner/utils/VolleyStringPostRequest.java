/*
 * Form POST that shares its whole response path with the GET request: parsing, delivery and error
 * handling all go to VolleyStringGetRequest's static helpers. As a result, renewed tokens are
 * stored from response headers and the server envelope is unwrapped exactly as for GETs. Only the
 * headers and form fields differ, and both are given by the caller and returned as they are.
 */
package com.norravan.csharpcorner.utils;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;

import java.util.Collections;
import java.util.Map;

/**
 * POST request sending params as form fields (none when params is null) with the given headers.
 * The response envelope is handled as in VolleyStringGetRequest.
 */
public class VolleyStringPostRequest extends StringRequest {

    private final VolleyStringResponseListener mListener;
    private final Map<String, String> mHeaders;
    private final Map<String, String> mParams;

    public VolleyStringPostRequest(String url, VolleyStringResponseListener listener, Response.ErrorListener errorListener,
                                   Map<String, String> headers, Map<String, String> params) {
        // Because deliverResponse is overridden, StringRequest never calls this listener directly;
        // every delivery goes through deliverEnvelope.
        super(Method.POST, url, listener, errorListener);
        mListener = listener;
        mHeaders = headers;
        mParams = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        // An empty map stands for no extra headers, which is also Volley's own default.
        return mHeaders != null ? mHeaders : Collections.<String, String>emptyMap();
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley form-encodes these fields as the request body using its default params encoding,
        // UTF-8.
        return mParams;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        return VolleyStringGetRequest.parseResponse(response);
    }

    @Override
    protected void deliverResponse(String response) {
        VolleyStringGetRequest.deliverEnvelope(mListener, response);
    }

    @Override
    public void deliverError(VolleyError error) {
        // A 401 goes only to onFatalError; the ErrorListener is then not called.
        if (!VolleyStringGetRequest.deliverFatalError(mListener, error)) {
            super.deliverError(error);
        }
    }
}

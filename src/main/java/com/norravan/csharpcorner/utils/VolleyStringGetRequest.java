package com.norravan.csharpcorner.utils;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.JsonParseException;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * GET request that unwraps the server envelope {"ErrorObject":{...},"Result":...}:
 * Status 1 gives the Result text to onResponse; other statuses go to onServerError (ErrorCode 1)
 * or onErrorMessage; HTTP 401 goes to onFatalError; other transport errors to the ErrorListener.
 * A body without an ErrorObject, or not a JSON object, reaches onResponse as is.
 */
public class VolleyStringGetRequest extends StringRequest {

    private static final int HTTP_UNAUTHORIZED = 401;
    private static final String DEFAULT_FATAL_MESSAGE = "Invalid token";

    private final VolleyStringResponseListener mListener;
    private final boolean mAuthRequired;

    /**
     * @param authRequired true sends the login headers (token), false only the API key header
     */
    public VolleyStringGetRequest(String url, boolean authRequired, VolleyStringResponseListener listener,
                                  Response.ErrorListener errorListener) {
        super(Method.GET, url, listener, errorListener);
        mListener = listener;
        mAuthRequired = authRequired;
    }

    @Override
    public Map<String, String> getHeaders() {
        return mAuthRequired ? LoginManager.getInstance().getLoginHeaders()
                : LoginManager.getInstance().getDefaultHeaders();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        return parseResponse(response);
    }

    @Override
    protected void deliverResponse(String response) {
        deliverEnvelope(mListener, response);
    }

    @Override
    public void deliverError(VolleyError error) {
        if (!deliverFatalError(mListener, error)) {
            super.deliverError(error);
        }
    }

    /**
     * Passes the response headers to LoginManager and decodes the body (UTF-8 unless the
     * Content-Type names another charset).
     */
    static Response<String> parseResponse(NetworkResponse response) {
        LoginManager.getInstance().handleResponseHeader(response.headers);
        String parsed;
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    static void deliverEnvelope(VolleyStringResponseListener listener, String response) {
        if (listener == null) {
            return;
        }
        JSONObject body;
        CSharpResponseHandler.CSharpResponseError error;
        try {
            body = new JSONObject(response);
            error = CSharpResponseHandler.extractResponseError(body);
        } catch (JSONException | JsonParseException e) {
            listener.onResponse(response);
            return;
        }
        if (error == null) {
            listener.onResponse(response);
        } else if (error.Status == 1) {
            listener.onResponse(resultText(body));
        } else if (error.ErrorCode == CSharpResponseHandler.CSharpErrorCode.SERVER_ERROR.ordinal()) {
            listener.onServerError(error.ErrorMessage);
        } else {
            listener.onErrorMessage(error.ErrorMessage);
        }
    }

    /**
     * Result as text: a JSON string gives the string itself, an object or array its JSON text,
     * a missing or null Result "".
     */
    private static String resultText(JSONObject body) {
        Object result = body.opt(CSharpResponseHandler.RESULT_OBJECT);
        if (result == null || result == JSONObject.NULL) {
            return "";
        }
        return result instanceof String ? (String) result : result.toString();
    }

    /**
     * HTTP 401 goes to onFatalError with the server's message; returns false for any other error.
     */
    static boolean deliverFatalError(VolleyStringResponseListener listener, VolleyError error) {
        NetworkResponse networkResponse = error == null ? null : error.networkResponse;
        if (listener == null || networkResponse == null || networkResponse.statusCode != HTTP_UNAUTHORIZED) {
            return false;
        }
        listener.onFatalError(fatalMessage(networkResponse));
        return true;
    }

    private static String fatalMessage(NetworkResponse networkResponse) {
        if (networkResponse.data == null || networkResponse.data.length == 0) {
            return DEFAULT_FATAL_MESSAGE;
        }
        try {
            JSONObject body = new JSONObject(new String(networkResponse.data, "UTF-8"));
            CSharpResponseHandler.CSharpResponseError error = CSharpResponseHandler.extractResponseError(body);
            if (error != null && error.ErrorMessage != null && !error.ErrorMessage.isEmpty()) {
                return error.ErrorMessage;
            }
            String[] keys = {"Message", "message", AppConstant.KEY_ERROR};
            for (String key : keys) {
                String message = body.optString(key, "");
                if (!message.isEmpty()) {
                    return message;
                }
            }
        } catch (JSONException | JsonParseException | UnsupportedEncodingException e) {
            // Not a JSON body: fall through to the default message.
        }
        return DEFAULT_FATAL_MESSAGE;
    }
}

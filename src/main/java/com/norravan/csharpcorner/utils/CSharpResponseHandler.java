/*
 * Reads the error part of a server JSON reply. extractResponseError deserialises the ErrorObject
 * member into CSharpResponseError through the shared Gson instance, or returns null when that
 * member is absent. Gson maps the JSON keys onto fields with exactly matching names, so keys that
 * are missing leave the ints at 0 and ErrorMessage null.
 */
package com.norravan.csharpcorner.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class CSharpResponseHandler {


    private static final String ERROR_OBJECT = "ErrorObject";
    public static final String RESULT_OBJECT = "Result";
    private static final String ERROR_CODE = "ErrorCode";
    private static final String ERROR_MESSAGE = "ErrorMessage";

    private static final String RESPONSE_STATUS = "Status";

    public enum CSharpErrorCode {
        NO_ERROR, SERVER_ERROR
    }

    public static CSharpResponseError extractResponseError(JSONObject response) throws JSONException {

        if (response.has(ERROR_OBJECT)) {
            // If ErrorObject exists but is not a JSON object, getJSONObject throws a
            // JSONException, which propagates to the caller.
            JSONObject errorObject = response.getJSONObject(ERROR_OBJECT);
            return GsonManager.getInstance().getGson().fromJson(errorObject.toString(), CSharpResponseError.class);
        }

        return null;
    }

    public static class CSharpResponseError {

        public int Status;
        public int ErrorCode;
        public String ErrorMessage;

    }

}

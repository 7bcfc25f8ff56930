/*
 * Maps a Volley error to a display message: fixed strings for timeouts and network failures, and
 * for server or authentication failures a message read from the response. The checks run in the
 * order timeout, server, network. An error matching none of them yields an empty string.
 */
package com.pelsatra.core.asynchttp;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsatra.core.log.AppLog;

import java.lang.reflect.Type;
import java.util.Map;

public class VolleyErrorHelper {
    private static final String TAG = "VolleyErrorHelper";

    private VolleyErrorHelper() {
    }

    public static String getMessage(Object error, Context context) {
        if (error instanceof TimeoutError) {
            return "Session timeout";
        } else if (isServerProblem(error)) {
            return handleServerError(error, context);
        } else if (isNetworkProblem(error)) {
            return "Network is not available.";
        }
        return "";
    }

    private static boolean isNetworkProblem(Object error) {
        return (error instanceof NetworkError) || (error instanceof NoConnectionError);
    }

    private static boolean isServerProblem(Object error) {
        return (error instanceof ServerError) || (error instanceof AuthFailureError);
    }

    /**
     * Only a 401 response body is parsed, as a JSON object of strings: a body of {"error":"Token
     * expired"} gives "Token expired". Other statuses, a missing response, or a map without
     * "error" keep "Server failed.", and a parse failure returns the VolleyError's own message.
     */
    private static String handleServerError(Object err, Context context) {
        // Only ServerError or AuthFailureError instances reach here, and both are VolleyError
        // subclasses.
        VolleyError error = (VolleyError)err;
        NetworkResponse response = error.networkResponse;
        String errorMsg = "Server failed.";
        if (response != null && response.statusCode == 401) {
            try {
                Gson gson = new Gson();
                String s = new String(response.data);
                Type type = new TypeToken<Map<String, String>>(){}.getType();
                Map<String, String> result = gson.fromJson(s, type);

                if (result != null && result.containsKey("error"))
                    errorMsg = result.get("error");

            } catch (Exception e) {
                e.printStackTrace();
                AppLog.logError(TAG, e.getMessage());
                errorMsg = error.getMessage();
            }
        }

        return errorMsg;
    }
}

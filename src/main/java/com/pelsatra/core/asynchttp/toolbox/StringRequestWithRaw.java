/*
 * Volley string request that sends a JSON object as its UTF-8 body with a JSON content type and
 * reads the reply as UTF-8 through its parent.
 */
package com.pelsatra.core.asynchttp.toolbox;

import com.android.volley.Response;

import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * Sends the JSON object as the raw request body instead of form fields.
 */
public class StringRequestWithRaw extends UnicodeStringRequest {
    private final JSONObject mBody;

    public StringRequestWithRaw(int method, String url, JSONObject body, Response.Listener<String> listener,
                                Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        mBody = body;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        // A null object sends no body; otherwise the object's compact toString text is encoded.
        return mBody == null ? null : mBody.toString().getBytes(Charset.forName("UTF-8"));
    }
}

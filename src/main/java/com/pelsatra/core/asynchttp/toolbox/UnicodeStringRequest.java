/*
 * Replaces StringRequest's reply decoding, which follows the charset named in the response
 * headers, with fixed UTF-8 decoding. The cache entry is still built from the headers.
 */
package com.pelsatra.core.asynchttp.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;

/**
 * String request whose reply is always read as UTF-8, whatever charset the server names.
 */
public class UnicodeStringRequest extends StringRequest {

    public UnicodeStringRequest(int method, String url, Response.Listener<String> listener,
                                Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // parseCacheHeaders still derives the cache entry from the response headers, so
            // caching works as it does in StringRequest.
            return Response.success(new String(response.data, "UTF-8"),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // The checked exception from the String constructor is handled by falling back to the
            // parent's header-based decoding.
            return super.parseNetworkResponse(response);
        }
    }
}

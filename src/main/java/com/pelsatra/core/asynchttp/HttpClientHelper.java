/*
 * Sends HTTP requests through Volley and reports results through ResponseListener callbacks. Each
 * public method builds a request (form parameters, a raw JSON body or a multipart upload), clears
 * the cache of the shared queue from RequestQueueLoader, and enqueues it. Responses go to
 * processResponseResult, which parses the body with Gson into the given class and calls onSuccess,
 * or onFailure if parsing throws. Volley errors go to processResponseError, which turns them into
 * a message for onFailure. get, delete and the form-based posts share submit, and both upload
 * methods share doUpload.
 */
package com.pelsatra.core.asynchttp;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pelsatra.core.asynchttp.toolbox.MultiPartStringRequest;
import com.pelsatra.core.asynchttp.toolbox.StringRequestWithRaw;
import com.pelsatra.core.asynchttp.toolbox.UnicodeStringRequest;
import com.pelsatra.core.log.AppLog;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

public class HttpClientHelper {
	private static final Gson mGson = new Gson();
	private static HttpClientHelper mInstance;
	private Context mContext;
	/**
	 * Public, so a caller can also build a separate helper; getInstance returns the shared one.
	 */
	public HttpClientHelper(Context context) {
		mContext = context;
	}

	/**
	 * Only the first caller's application context is kept. It is later used for the request queue
	 * and log writes.
	 */
	public static final HttpClientHelper getInstance(Context context) {
		if(mInstance == null) { mInstance = new HttpClientHelper(context.getApplicationContext()); }
		return mInstance;
	}

	/**
	 * Passes null params, so getParams returns null and Volley sends no form body.
	 */
	public <T> void get(String url, final ResponseListener<T> listener, final Class<?> cls) {
		submit(Request.Method.GET, url, null, listener, cls);
	}

	public <T> void post(String url, final ResponseListener<T> listener, final Class<?> cls) {
		submit(Request.Method.POST, url, null, listener, cls);
	}

	public <T> void post(String url, final Map<String, String> params, final ResponseListener<T> listener, final Class<?> cls) {
		submit(Request.Method.POST, url, params, listener, cls);
	}

	/**
	 * Passes the JSONObject to StringRequestWithRaw instead of overriding getParams, so no form
	 * parameters are set here.
	 */
	public <T> void post(String url, final JSONObject params, final ResponseListener<T> listener, final Class<?> cls) {
		StringRequestWithRaw req = new StringRequestWithRaw(Request.Method.POST, url, params,
				new com.android.volley.Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						processResponseResult(response, listener, cls);
					}
				}, new com.android.volley.Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					    processResponseError(error, listener, cls);
					}
				});

		// Clears every cached entry of the shared queue before each enqueue, so no stored response
		// is served for this or any other request.
		RequestQueueLoader.getInstance(mContext).getRequestQueue().getCache().clear();
		RequestQueueLoader.getInstance(mContext).addToRequestQueue(req);

	}

	/**
	 * Same as the form-based post but with PUT; params are returned from getParams when Volley
	 * builds the body.
	 */
	public <T> void put(String url, final Map<String, String> params, final ResponseListener<T> listener, final Class<?> cls) {
		UnicodeStringRequest  req = new UnicodeStringRequest (Request.Method.PUT, url,
				new com.android.volley.Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						processResponseResult(response, listener, cls);
					}
				}, new com.android.volley.Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
                        processResponseError(error, listener, cls);
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return params;
			}
		};
		RequestQueueLoader.getInstance(mContext).getRequestQueue().getCache().clear();
		RequestQueueLoader.getInstance(mContext).addToRequestQueue(req);
	}

    /**
     * PUT counterpart of the JSONObject post, with the same response and error handling.
     */
    public <T> void putWithRaw(String url, final JSONObject params, final ResponseListener<T> listener, final Class<?> cls) {
        StringRequestWithRaw req = new StringRequestWithRaw(Request.Method.PUT, url, params,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        processResponseResult(response, listener, cls);
                    }
                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        processResponseError(error, listener, cls);
                    }
                });
        RequestQueueLoader.getInstance(mContext).getRequestQueue().getCache().clear();
        RequestQueueLoader.getInstance(mContext).addToRequestQueue(req);
    }

	public <T> void delete(String url, final ResponseListener<T> listener, final Class<?> cls) {
		submit(Request.Method.DELETE, url, null, listener, cls);
	}

	/**
	 * POST and PUT uploads differ only in the method passed to doUpload.
	 */
	public <T> void postUpload(String url, final Map<String, File> files, final Map<String, String> params, final ResponseListener<T> listener, final Class<?> cls) {
		doUpload(Request.Method.POST, url, files, params, listener, cls);
	}

	public <T> void putUpload(String url, final Map<String, File> files, final Map<String, String> params, final ResponseListener<T> listener, final Class<?> cls) {
		doUpload(Request.Method.PUT, url, files, params, listener, cls);
	}

	/**
	 * The cast to T is unchecked, so cls must match the listener's type parameter. Exceptions
	 * thrown inside the listener's own onSuccess land in the same catch, so they are logged and
	 * also reported as onFailure("Server failed").
	 */
	@SuppressWarnings("unchecked")
	private <T> void processResponseResult(String response, final ResponseListener<T> listener, final Class<?> cls) {
		try {
            // For an empty body Gson returns null, which reaches onSuccess as a null model.
            listener.onSuccess((T) mGson.fromJson(response, cls));
		} catch (Exception ex) {
            AppLog.writeToLogFile(ex.getMessage(), mContext);
            listener.onFailure("Server failed");
		}
	}

	/**
	 * params is captured by the anonymous getParams override, so a null map means no form body and
	 * a map is sent form-encoded.
	 */
	private <T> void submit(int method, String url, final Map<String, String> params, final ResponseListener<T> listener, final Class<?> cls) {
		UnicodeStringRequest req = new UnicodeStringRequest(method, url,
				new com.android.volley.Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
                        processResponseResult(response, listener, cls);
					}
				}, new com.android.volley.Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
                        processResponseError(error, listener, cls);
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return params;
			}
		};

		RequestQueueLoader.getInstance(mContext).getRequestQueue().getCache().clear();
		RequestQueueLoader.getInstance(mContext).addToRequestQueue(req);
	}

    /**
     * Timeouts get a fixed message and are logged here; other errors take their text from
     * VolleyErrorHelper, which can be an empty string.
     */
    private void processResponseError(final VolleyError error, final ResponseListener<?> listener, final Class<?> cls) {
        if(error instanceof TimeoutError) {
            listener.onFailure("Session timeout");
            AppLog.writeToLogFile("Session timeout", mContext);
        } else {
            listener.onFailure(VolleyErrorHelper.getMessage(error, mContext));
        }
    }

	/**
	 * The file and string maps are handed to MultiPartStringRequest through the two overrides
	 * below rather than through its constructor.
	 */
	private <T> void doUpload(int method, String url, final Map<String, File> files, final Map<String, String> params, final ResponseListener<T> listener, 
			final Class<?> cls) {
		final MultiPartStringRequest multiPartRequest = new MultiPartStringRequest(method, url,
				new com.android.volley.Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
                        processResponseResult(response, listener, cls);
					}
				}, new com.android.volley.Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
                        processResponseError(error, listener, cls);
					}
				}) {

			@Override
			public Map<String, File> getFileUploads(){
				return files;
			}

			@Override
			public Map<String, String> getStringUploads() {
				return params;
			}
		};

		RequestQueueLoader.getInstance(mContext).getRequestQueue().getCache().clear();
		RequestQueueLoader.getInstance(mContext).addToRequestQueue(multiPartRequest);
	
	}
}

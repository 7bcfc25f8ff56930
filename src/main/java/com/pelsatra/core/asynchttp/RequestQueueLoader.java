/*
 * Lazily creates a single Volley RequestQueue on the first getInstance call and returns the same
 * holder afterwards. Requests added through it share one queue's network threads and cache.
 */
package com.pelsatra.core.asynchttp;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * One Volley request queue for the whole app.
 */
public class RequestQueueLoader {
    private static RequestQueueLoader mInstance;
    private RequestQueue mRequestQueue;

    private RequestQueueLoader(Context context) {
        // The application context is kept rather than the caller's, so the queue can outlive the
        // activity that first asked for it.
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * synchronized so two threads racing on the first call cannot build two queues. The context
     * passed on later calls is ignored.
     */
    public static synchronized RequestQueueLoader getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new RequestQueueLoader(context);
        }
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        mRequestQueue.add(req);
    }
}

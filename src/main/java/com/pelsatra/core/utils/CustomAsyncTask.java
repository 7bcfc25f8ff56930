/*
 * Base AsyncTask that keeps the launching Activity only through a weak reference and holds a trace
 * object that the New Relic agent sets through TraceFieldInterface.
 */
package com.pelsatra.core.utils;

import android.app.Activity;
import android.os.AsyncTask;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.tracing.Trace;

import java.lang.ref.WeakReference;

public abstract class CustomAsyncTask<T, S, V> extends AsyncTask<T, S, V> implements TraceFieldInterface {
    public Trace _nr_trace;
    private WeakReference<Activity> weakActivity;

    public CustomAsyncTask(Activity activity) {
        weakActivity = new WeakReference<Activity>(activity);
    }

    /**
     * Returns null once the Activity has been garbage-collected, so callers must check before use.
     */
    public Activity getMyContext() {
        return weakActivity.get();
    }

    @Override
    public void _nr_setTrace(Trace trace) {
        try {
            _nr_trace = trace;
        } catch (Exception e) {
        }
    }
}

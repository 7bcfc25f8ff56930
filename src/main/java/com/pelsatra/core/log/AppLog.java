package com.pelsatra.core.log;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppLog {
    private AppLog() {

    }

    /**
     * Logs an info message with given tag.
     * <p/>
     *
     * @param tag
     * @param msg
     */
    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    /**
     * Each entry is logged with its key as the tag. An empty or null map logs a single notice
     * under the given tag.
     */
    public static void logParams(String tag, Map<String, String> params) {
        Log.i(tag, "-------params------");
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> item : params.entrySet()) {
                Log.i(item.getKey(), item.getValue());
            }
        } else {
            Log.i(tag, "There is no param.");
        }
    }

    /**
     * Logs an error message with given tag.
     * <p/>
     *
     * @param tag
     * @param error
     */
    public static void logError(String tag, String error) {
        // A null error is dropped silently.
        if (error != null) {
            Log.e(tag, error);
        }
    }

    /**
     * Writing to a log file is disabled; does nothing.
     * <p/>
     *
     * @param logContent
     * @param ctx
     */
    public static void writeToLogFile(String logContent, Context ctx) {
    }
}

/*
 * Writes info, debug and error log lines under the AdDispatch tag; error also records the
 * exception's stack trace.
 */
package com.synovan.sdk.core;

import android.util.Log;

public class Logger {

    private static final String TAG = "AdDispatch";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(Exception e) {
        Log.e(TAG, e.toString(), e);
    }
}

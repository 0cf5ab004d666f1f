/*
 * Writes info messages, and exceptions with stack traces, to the Android log under the SdkBase
 * tag.
 */
package com.sdk.base.core;

import android.util.Log;

public class Logger {

    private static final String TAG = "SdkBase";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(Exception e) {
        Log.e(TAG, e.toString(), e);
    }
}

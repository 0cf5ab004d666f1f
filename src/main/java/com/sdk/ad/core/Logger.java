/*
 * Writes info messages, and exceptions with their stack traces, to the Android log under one fixed
 * tag.
 */
package com.sdk.ad.core;

import android.util.Log;

public class Logger {

	private static final String TAG = "AdSdk";

	public static void log(String msg) {
		Log.i(TAG, msg);
	}

	public static void logException(Exception e) {
		Log.e(TAG, e.toString(), e);
	}
}

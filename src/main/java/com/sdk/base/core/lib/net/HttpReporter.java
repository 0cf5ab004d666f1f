/*
 * Posts a JSON report to a given URL on a new thread for each call, after tagging it with the
 * app's package name. The single instance keeps the application context from the latest
 * getInstance call.
 */
package com.sdk.base.core.lib.net;

import android.content.Context;

import com.sdk.ad.core.module.util.HttpClient;
import com.sdk.base.core.Logger;

import org.json.JSONObject;

/**
 * Sends a JSON report, with the app's package name added, on a background thread.
 */
public class HttpReporter {

    private static HttpReporter instance = null;
    private Context context;

    public static HttpReporter getInstance(Context context) {
        if (instance == null)
            instance = new HttpReporter();
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void report(final String url, final JSONObject json) {
        try {
            // The caller's JSON object is modified in place. If the put fails, the error is logged
            // and the report still goes out.
            json.put("package_name", context.getPackageName());
        } catch (Exception e) {
            Logger.error(e);
        }
        // The POST runs off the calling thread; its response, or null on failure, is only logged.
        new Thread() {
            public void run() {
                Logger.info("report " + url + " : " + HttpClient.post(url, "application/json", json.toString()));
            }
        }.start();
    }
}

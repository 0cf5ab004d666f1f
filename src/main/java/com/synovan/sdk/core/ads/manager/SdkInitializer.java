/*
 * Starts the SDK for an activity: it first requests the login stat through LoginStatSender, then
 * calls AdDispatcher.showAd. A single shared instance is created on first use.
 */
package com.synovan.sdk.core.ads.manager;

import android.app.Activity;

import com.sdk.ad.core.module.stat.LoginStatSender;
import com.synovan.sdk.core.ads.channel.AdDispatcher;

/**
 * Sends the login stat and starts the ads.
 */
public class SdkInitializer {

    private static SdkInitializer instance = null;

    public static SdkInitializer getInstance() {
        if (instance == null)
            instance = new SdkInitializer();
        return instance;
    }

    public void init(Activity activity) {
        LoginStatSender.getInstance().requestLogin(activity);
        AdDispatcher.showAd();
    }
}

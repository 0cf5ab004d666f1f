/*
 * Stand-in for the AdMob SDK (an ad service that is not rebuilt here): no network; loads are
 * answered on the main looper, and show() plays the ad's callbacks at once.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.HashMap;
import java.util.Map;
import java.util.function.IntConsumer;

public class MobileAds {

    /** Ad unit id to the error code that its loads fail with; a test sets it. */
    public static final Map<String, Integer> loadFailures = new HashMap<String, Integer>();

    /**
     * Only logs in this stub. The real call starts the SDK.
     */
    public static void initialize(Context context, String appId) {
        Log.i("MobileAds", "initialize " + appId);
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }

    /** Answers a load of the unit on the main looper: loaded, or failed with the unit's code. */
    public static void answerLoad(final String unitId, final Runnable loaded, final IntConsumer failed) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Integer code = loadFailures.get(unitId);
                Log.i("MobileAds", "load " + unitId + (code == null ? " loaded" : " failed " + code));
                if (code == null)
                    loaded.run();
                else
                    failed.accept(code);
            }
        });
    }
}

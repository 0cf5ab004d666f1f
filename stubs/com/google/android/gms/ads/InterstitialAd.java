/*
 * Stand-in for the AdMob SDK (an ad service that is not rebuilt here): no network; loads are
 * answered on the main looper, and show() plays the ad's callbacks at once.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private String adUnitId;
    private AdListener listener = new AdListener() {
    };
    private boolean loaded = false;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        MobileAds.answerLoad(adUnitId, () -> {
            loaded = true;
            listener.onAdLoaded();
        }, listener::onAdFailedToLoad);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Runs even when nothing is loaded, unlike the real ad.
     */
    public void show() {
        loaded = false;
        listener.onAdOpened();
        listener.onAdClosed();
    }
}

/*
 * Stand-in for the AdMob SDK (an ad service that is not rebuilt here): no network; loads are
 * answered on the main looper, and show() plays the ad's callbacks at once.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }
}

/*
 * Stand-in for the AdMob SDK (an ad service that is not rebuilt here): no network; loads are
 * answered on the main looper, and show() plays the ad's callbacks at once.
 */
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedVideoAd {

    private RewardedVideoAdListener listener;
    private boolean loaded = false;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        MobileAds.answerLoad(adUnitId, () -> {
            loaded = true;
            listener.onRewardedVideoAdLoaded();
        }, code -> listener.onRewardedVideoAdFailedToLoad(code));
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewardedVideoCompleted();
        // Always one "coins" item here. The real reward comes from the ad unit.
        listener.onRewarded(new RewardItem() {
            public String getType() {
                return "coins";
            }

            public int getAmount() {
                return 1;
            }
        });
        listener.onRewardedVideoAdClosed();
    }
}

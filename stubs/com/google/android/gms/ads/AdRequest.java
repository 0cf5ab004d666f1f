/*
 * Stand-in for the AdMob SDK (an ad service that is not rebuilt here): no network; loads are
 * answered on the main looper, and show() plays the ad's callbacks at once.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

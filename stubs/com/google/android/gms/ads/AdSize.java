/*
 * Stand-in for the AdMob SDK (an ad service that is not rebuilt here): no network; loads are
 * answered on the main looper, and show() plays the ad's callbacks at once.
 */
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

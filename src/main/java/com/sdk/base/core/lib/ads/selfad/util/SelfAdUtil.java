package com.sdk.base.core.lib.ads.selfad.util;

public class SelfAdUtil {

    /** The image key's file name without folders or extension. */
    public static String getAdName(String imageKey) {
        // ads/promo.png gives promo. A name whose only dot is at the start, such as .png, stays
        // whole.
        String name = imageKey.substring(imageKey.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}

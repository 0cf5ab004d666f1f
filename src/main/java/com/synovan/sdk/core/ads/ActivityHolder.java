package com.synovan.sdk.core.ads;

import android.app.Activity;

/**
 * Holds the game's current activity for the whole SDK; IxlaLinApi.init sets it.
 */
public class ActivityHolder {

    /**
     * The last activity set stays held until setActivity replaces it.
     */
    private static Activity activity = null;

    public static Activity getActivity() {
        return activity;
    }

    public static void setActivity(Activity current) {
        activity = current;
    }
}

/*
 * Returns the activity stored in the SDK-wide ActivityHolder, typed as a Context.
 */
package com.sdk.base.core.lib;

import android.content.Context;

public class ActivityHolder {

    public static Context getContext() {
        return com.synovan.sdk.core.ads.ActivityHolder.getActivity();
    }
}

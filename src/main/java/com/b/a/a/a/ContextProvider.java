/*
 * Hands out the activity held by the SDK-wide ActivityHolder as a Context.
 */
package com.b.a.a.a;

import android.content.Context;

import com.synovan.sdk.core.ads.ActivityHolder;

public class ContextProvider {

	public static Context getContext() {
		return ActivityHolder.getActivity();
	}
}

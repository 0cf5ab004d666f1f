package com.ixlalin;

import android.app.Activity;
import android.app.AlertDialog;

import com.synovan.sdk.core.ads.ActivityHolder;
import com.synovan.sdk.core.ads.channel.AdDispatcher;

/**
 * Entry point that the Unity game calls.
 */
public class IxlaLinApi {

	/** How many full-screen and video channels start before the delayed one. */
	public static int ad_init_amount = 1;
	/**
	 * The same count as ad_init_amount, kept separately for video channels.
	 */
	public static int video_init_amount = 1;
	/** Seconds after adStartTime at which the delayed channels start. */
	public static int ad_init_delay = 0;
	public static int video_init_delay = 0;
	/** When init ran, in milliseconds. */
	public static long adStartTime = 0;
	/** The game object that gets the SDK's messages. */
	public static String handleName = "";

	/**
	 * Stores the activity and the message target before AdDispatcher.initSdk runs, so anything
	 * initSdk starts can already read them. adStartTime is this call's wall-clock time.
	 */
	public static void init(Activity activity, String handleName) {
		ActivityHolder.setActivity(activity);
		IxlaLinApi.handleName = handleName;
		adStartTime = System.currentTimeMillis();
		AdDispatcher.initSdk();
	}

	/**
	 * Builds and shows the dialog on the UI thread, so this may be called from any thread. init
	 * must have run first, or getActivity returns null.
	 */
	public static void showAlertDialog(final String message) {
		final Activity activity = ActivityHolder.getActivity();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(activity).setMessage(message)
						.setPositiveButton(android.R.string.ok, null).show();
			}
		});
	}
}

package com.sdk.base.core.lib.ads.selfad.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sdk.base.core.lib.ActivityHolder;
import com.sdk.base.core.lib.ads.selfad.listener.SelfAdListener;
import com.sdk.base.core.lib.ads.selfad.model.SelfAdInfo;

import java.io.File;
import java.util.ArrayList;

/**
 * The current self-promotion ads, their cached images and how often each was shown.
 */
public class SelfAdManager {

    private static SelfAdManager instance = null;
    private ArrayList<SelfAdInfo> ads = null;
    private SelfAdListener listener = null;

    /**
     * Created on first call without locking, so the first use should come from a single thread.
     */
    public static SelfAdManager getInstance() {
        if (instance == null)
            instance = new SelfAdManager();
        return instance;
    }

    /** The ad image cached under the key in the app's cache folder, or null when absent. */
    public Bitmap getBitmap(String imageKey) {
        // The key may include folders, as in ads/promo.png under the cache dir. A file that
        // doesn't decode also gives null.
        File file = new File(ActivityHolder.getContext().getCacheDir(), imageKey);
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    public void markShown(String imageKey) {
        SharedPreferences prefs = ActivityHolder.getContext().getSharedPreferences("self_ad_shown", Context.MODE_PRIVATE);
        // Counts showings per image key in the self_ad_shown prefs, starting from 0. commit writes
        // synchronously.
        prefs.edit().putInt(imageKey, prefs.getInt(imageKey, 0) + 1).commit();
    }

    public void setAds(ArrayList<SelfAdInfo> ads, SelfAdListener listener) {
        // Replaces both values. The list is held by reference.
        this.ads = ads;
        this.listener = listener;
    }
}

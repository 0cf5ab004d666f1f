/*
 * Decodes images from the app's assets into Drawables and can resize them. A single shared
 * instance keeps the context from the latest getInstance call, so each call replaces the context
 * used by every holder of the instance.
 */
package com.sdk.base.core.lib.ads.selfad.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.sdk.base.core.Logger;

import java.io.InputStream;

/**
 * Loads the SDK's images from the app's assets.
 */
public class ResourceLoader {

    private static ResourceLoader instance = null;
    private Context context;

    public static ResourceLoader getInstance(Context context) {
        if (instance == null)
            instance = new ResourceLoader();
        instance.context = context;
        return instance;
    }

    public Drawable getDrawable(String key) {
        return getScaledDrawable(key, 1.0f);
    }

    /** The asset image scaled by scale, or null when it can't be read. */
    public Drawable getScaledDrawable(String key, float scale) {
        try {
            InputStream is = context.getAssets().open(key);
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            // A scale of exactly 1.0 keeps the decoded bitmap as it is. For example, scale 0.5
            // turns a 41x30 image into 21x15, because Math.round rounds 20.5 up.
            if (scale != 1.0f)
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                        Math.round(bitmap.getHeight() * scale), true);
            return new BitmapDrawable(context.getResources(), bitmap);
        } catch (Exception e) {
            // A missing asset or a failed read is logged and yields null, which callers must
            // handle.
            Logger.error(e);
            return null;
        }
    }
}

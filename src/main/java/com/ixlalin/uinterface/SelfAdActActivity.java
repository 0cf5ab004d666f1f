/*
 * Builds the ad screen in code: a cached ad image with a close image, laid out per the ad's style.
 * Showing the image marks the ad status 1, tells SelfAdManager it was shown, and then clears the
 * manager's ads. Tapping the image opens the advertised package's Play Store page and reports a
 * click to adListener. Tapping close reports a close and finishes.
 */
package com.ixlalin.uinterface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sdk.base.core.lib.ads.selfad.cache.SelfAdManager;
import com.sdk.base.core.lib.ads.selfad.listener.SelfAdListener;
import com.sdk.base.core.lib.ads.selfad.model.SelfAdInfo;
import com.sdk.base.core.lib.ads.selfad.util.ResourceLoader;
import com.sdk.base.core.lib.ads.selfad.util.SelfAdUtil;
import com.sdk.base.core.lib.SdkResources;

/**
 * Shows the ad given in the static adData, either full screen (style 1) or centred (style 2); both
 * fields are set before this activity is started, and it finishes at once when adData is null.
 */
public class SelfAdActActivity extends Activity {

    /**
     * Static, so the starter sets it before launching and it is shared by every instance.
     */
    public static SelfAdInfo adData = null;
    private Context context = null;
    /**
     * Optional; every call on it is guarded by a null check.
     */
    public static SelfAdListener adListener = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        context = this;
        // After the process is re-created the static ad is gone and there is nothing to show.
        if (adData == null) {
            finish();
            return;
        }
        buildLayout();
    }

    /**
     * 生成广告界面
     */
    private void buildLayout() {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm); // 默认显示
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;

        // Set before the style check, so even an unknown style shows this background.
        getWindow().setBackgroundDrawable(ResourceLoader.getInstance(context).getDrawable(SdkResources.ConfigKeys.dialogBackground));


        // Only styles 1 and 2 set a content view; any other value leaves the activity open with
        // just the window background.
        if (adData.getStyle() == 1) { //1)全屏

            RelativeLayout adLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            adLayout.setLayoutParams(params1);

            RelativeLayout imageLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            imageLayout.setLayoutParams(params2);

            ImageView closeButton = new ImageView(this);
            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            closeButton.setLayoutParams(params3);
            closeButton.setImageBitmap(((BitmapDrawable) ResourceLoader.getInstance(context).getScaledDrawable(SdkResources.ConfigKeys.adClose,2.0f)).getBitmap());
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (adListener != null) {
                        // The placement string "full" is sent from both styles' close and click
                        // handlers.
                        adListener.onClose("full");
                    }

                    finish();
                }
            });

            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            imageView.setLayoutParams(params4);

            Bitmap bitmap = null;
            try {
                // The bitmap is looked up by the ad's image key in SelfAdManager.
                bitmap = SelfAdManager.getInstance().getBitmap(adData.getImageKey());

                if (bitmap != null) {
                    adData.setStatus(1);
                    SelfAdManager.getInstance().markShown(adData.getImageKey());
                } else {
                    // finish() does not end this method, so the layout below is still built and
                    // set before the activity closes.
                    finish();
                }

                imageView.setImageBitmap(bitmap);
                // Runs whether or not the bitmap was found, clearing the manager's ads after each
                // display attempt.
                SelfAdManager.getInstance().setAds(null, null);

            } catch (Exception e) {
                // An exception is only logged, so the screen is still shown with whatever image
                // was set.
                e.printStackTrace();
            }

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Uri uri = Uri.parse("market://details?id=" + adData.getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // setPackage limits the market intent to the Google Play Store app.
                    intent.setPackage("com.android.vending");   //这里对应的是谷歌商店，跳转别的商店改成对应的即可
                    context.startActivity(intent);


                    if (adListener != null) {
                        String desc = SelfAdUtil.getAdName(adData.getImageKey());
                        adListener.onClick("full", desc);
                    }

                }
            });

            imageLayout.addView(imageView);
            adLayout.addView(imageLayout);
            adLayout.addView(closeButton);
            setContentView(adLayout);
        } else if (adData.getStyle() == 2) {  //2)居中

            RelativeLayout adLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            adLayout.setLayoutParams(params1);

            RelativeLayout imageLayout = new RelativeLayout(context);
            // The outer frame is 212/300 of each dimension, for example 763x1356 on 1080x1920. The
            // image frame inside is 2/3, 720x1280, which leaves about 21 px on each side for the
            // close button.
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                    (widthPixels * 212 / 300),
                    (heightPixels * 212 / 300)
            );
            params2.addRule(RelativeLayout.CENTER_IN_PARENT);
            imageLayout.setLayoutParams(params2);

            ImageView closeButton = new ImageView(this);
            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            closeButton.setLayoutParams(params3);
            closeButton.setImageBitmap(((BitmapDrawable) ResourceLoader.getInstance(context).getScaledDrawable(SdkResources.ConfigKeys.adClose,2.0f)).getBitmap());
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (adListener != null) {
                        adListener.onClose("full");
                    }

                    finish();
                }
            });

            RelativeLayout imageLayout1 = new RelativeLayout(context);
            RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(
                    (widthPixels * 2 / 3),
                    (heightPixels * 2 / 3)
            );
            params4.addRule(RelativeLayout.CENTER_IN_PARENT);
            imageLayout1.setLayoutParams(params4);

            ImageView imageView = new ImageView(context);
            RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            imageView.setLayoutParams(params5);

            Bitmap bitmap = null;
            try {
                bitmap = SelfAdManager.getInstance().getBitmap(adData.getImageKey());
                if (bitmap != null) {
                    adData.setStatus(1);
                    SelfAdManager.getInstance().markShown(adData.getImageKey());
                } else {
                    finish();
                }

                imageView.setImageBitmap(bitmap);
                SelfAdManager.getInstance().setAds(null, null);

            } catch (Exception e) {
                e.printStackTrace();
            }

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Uri uri = Uri.parse("market://details?id=" + adData.getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setPackage("com.android.vending");   //这里对应的是谷歌商店，跳转别的商店改成对应的即可
                    context.startActivity(intent);

                    if (adListener != null) {
                        String desc = SelfAdUtil.getAdName(adData.getImageKey());
                        adListener.onClick("full", desc);
                    }

                }
            });

            imageLayout1.addView(imageView);
            imageLayout.addView(imageLayout1);
            // The close button is aligned to the outer frame's top-right corner and added last, so
            // it sits in the margin beside the image and is drawn on top.
            imageLayout.addView(closeButton);
            adLayout.addView(imageLayout);
            setContentView(adLayout);
        }
    }


}

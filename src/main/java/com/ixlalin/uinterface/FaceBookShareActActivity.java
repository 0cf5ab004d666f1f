/*
 * Shows a centred dialog with a share image and a close image, and tapping the share image opens
 * the Facebook share dialog for a Play Store link built from this app's package name. onCreate
 * first registers the share callback and then builds the layout, and it records the open time
 * under "sharetime" in the "isSharedToday" preferences. Results of the share dialog come back
 * through onActivityResult, which must hand them to the CallbackManager before any callback runs.
 * On success the code stores "share_suctime", tells Unity, posts a report and finishes. Cancel and
 * error only finish. A static flag with a two-second timer drops repeated taps.
 */
package com.ixlalin.uinterface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sdk.base.core.lib.ads.selfad.util.ResourceLoader;
import com.sdk.base.core.lib.SdkResources;
import com.sdk.base.core.lib.net.HttpReporter;
import com.sdk.base.core.Logger;
import com.common.UrlConfig;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.ixlalin.IxlaLinApi;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceBookShareActActivity extends Activity {

    /**
     * Created in initShareDialog, which onCreate runs before anything else, so it is set before
     * onActivityResult can use it.
     */
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;
    /**
     * Static, so one flag is shared by every instance of this activity. It is volatile because the
     * UI thread sets it and a timer thread in shareLink clears it.
     */
    private static volatile boolean shareInProgress = false;

    private RelativeLayout rootLayout = null;
    /**
     * shareLayout and shareButton are created once and reused by later buildLayout calls, unlike
     * dialogLayout and closeButton, which are new each time.
     */
    private RelativeLayout shareLayout = null;
    private ViewGroup contentParent = null;
    private ImageView shareButton = null;
    private ImageView closeButton = null;
    private RelativeLayout dialogLayout = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initShareDialog();
        buildLayout();
        SharedPreferences sharePref = getSharedPreferences("isSharedToday", Context.MODE_PRIVATE);
        // commit writes synchronously, so the open time is on disk before the layout is shown.
        sharePref.edit().putLong("sharetime",System.currentTimeMillis()).commit();
    }

    /**
     * Builds rootLayout > dialogLayout > (shareLayout > shareButton, closeButton) for landscape or
     * portrait and sets it as the content view. Images are scaled 1.5x when width + height exceeds
     * 2000: 1920x1080 sums to 3000 and gets 1.5, while 1280x720 sums to exactly 2000 and gets 1.0.
     */
    public void buildLayout() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm); // 默认显示
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        getWindow().setBackgroundDrawable(ResourceLoader.getInstance(this).getDrawable(SdkResources.ConfigKeys.dialogBackground));

        // A View can have only one parent, so on a repeat call the reused shareLayout is detached
        // from its old dialogLayout before it is added to the new one. The old bitmaps are also
        // dropped from the reused buttons.
        if(shareLayout != null) {
            contentParent = (ViewGroup)shareLayout.getParent();
            contentParent.removeView(shareLayout);
            shareButton.setImageDrawable(null);
            closeButton.setImageDrawable(null);
        }

        if(rootLayout == null) {
            rootLayout = new RelativeLayout(this);
        }

        // Landscape only when width is strictly greater than height, so a square display takes the
        // portrait branch.
        if (widthPixels > heightPixels) {  //横屏

            RelativeLayout.LayoutParams rootlayoutparams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            rootLayout.setLayoutParams(rootlayoutparams);

            dialogLayout = new RelativeLayout(this);
            // The dialog is half the screen in each dimension, for example 960x540 on 1920x1080.
            RelativeLayout.LayoutParams dialoglayoutparams = new RelativeLayout.LayoutParams(
                    widthPixels/2,
                    heightPixels/2);
            dialoglayoutparams.addRule(RelativeLayout.CENTER_IN_PARENT);
            dialogLayout.setLayoutParams(dialoglayoutparams);

            closeButton = new ImageView(this);
            RelativeLayout.LayoutParams btnlayoutparams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Top margin is width/70 and right margin is width/80, so on a 1920-wide screen they
            // are 27 px and 24 px.
            btnlayoutparams.setMargins(0,widthPixels/70,widthPixels/80,0);
            btnlayoutparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            btnlayoutparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            closeButton.setLayoutParams(btnlayoutparams);
            BitmapDrawable close;
            if(widthPixels + heightPixels > 2000) {
                close = (BitmapDrawable) ResourceLoader.getInstance(this).getScaledDrawable(SdkResources.ConfigKeys.closeLandscape,1.5f);
            } else {
                close = (BitmapDrawable) ResourceLoader.getInstance(this).getScaledDrawable(SdkResources.ConfigKeys.closeLandscape,1.0f);
            }
            // The cast assumes the loader returns a BitmapDrawable; any other Drawable type would
            // throw ClassCastException here.
            closeButton.setImageBitmap(close.getBitmap());
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FaceBookShareActActivity.this.finish();
                }
            });

            if (shareLayout == null) {
                shareLayout = new RelativeLayout(this);
            }
            RelativeLayout.LayoutParams layoutLayoutparams = new RelativeLayout.LayoutParams(
                    widthPixels/2, heightPixels/2);
            layoutLayoutparams.addRule(RelativeLayout.CENTER_IN_PARENT);
            shareLayout.setLayoutParams(layoutLayoutparams);
            if (shareButton == null) {
                shareButton = new ImageView(this);
            }
            RelativeLayout.LayoutParams shareparams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            shareButton.setLayoutParams(shareparams);
            BitmapDrawable shareDraw;
            if(widthPixels + heightPixels > 2000) {
                shareDraw = (BitmapDrawable) ResourceLoader.getInstance(this).getScaledDrawable(SdkResources.ConfigKeys.shareLandscape,1.5f);
            } else {
                shareDraw = (BitmapDrawable) ResourceLoader.getInstance(this).getScaledDrawable(SdkResources.ConfigKeys.shareLandscape,1.0f);
            }
            shareButton.setImageBitmap(shareDraw.getBitmap());
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FaceBookShareActActivity.this.shareLink();
                }
            });
            shareLayout.addView(shareButton);
            dialogLayout.addView(shareLayout);
            // closeButton is added after shareLayout, so RelativeLayout draws it on top of the
            // full-size share image in the same corner.
            dialogLayout.addView(closeButton);

        } else {  //竖屏

            // In portrait the root only wraps its content, and the dialog inside it is centred
            // within that.
            RelativeLayout.LayoutParams rootlayoutparams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            rootLayout.setLayoutParams(rootlayoutparams);

            dialogLayout = new RelativeLayout(this);
            // Width is half the screen and height follows the share image.
            RelativeLayout.LayoutParams dialoglayoutparams = new RelativeLayout.LayoutParams(
                    widthPixels/2,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            dialoglayoutparams.addRule(RelativeLayout.CENTER_IN_PARENT);
            dialogLayout.setLayoutParams(dialoglayoutparams);

            closeButton = new ImageView(this);
            // The close button is a fixed square of width/23 (47 px on a 1080-wide screen). Its
            // top margin is width/20 (54) and its right margin is width/60 (18).
            RelativeLayout.LayoutParams btnlayoutparams = new RelativeLayout.LayoutParams(
                    widthPixels/23,
                    widthPixels/23);
            btnlayoutparams.setMargins(0,widthPixels/20,widthPixels/60,0);
            btnlayoutparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            btnlayoutparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            closeButton.setLayoutParams(btnlayoutparams);
            BitmapDrawable close;
            if(widthPixels + heightPixels > 2000) {
                close = (BitmapDrawable) ResourceLoader.getInstance(this).getScaledDrawable(SdkResources.ConfigKeys.closePortrait,1.5f);
            } else {
                close = (BitmapDrawable) ResourceLoader.getInstance(this).getScaledDrawable(SdkResources.ConfigKeys.closePortrait,1.0f);
            }
            closeButton.setImageBitmap(close.getBitmap());
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FaceBookShareActActivity.this.finish();
                }
            });

            if (shareLayout == null) {
                shareLayout = new RelativeLayout(this);
            }
            RelativeLayout.LayoutParams layoutLayoutparams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutLayoutparams.addRule(RelativeLayout.CENTER_IN_PARENT);
            shareLayout.setLayoutParams(layoutLayoutparams);
            if (shareButton == null) {
                shareButton = new ImageView(this);
            }
            RelativeLayout.LayoutParams shareparams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            shareButton.setLayoutParams(shareparams);
            BitmapDrawable shareDraw;
            if(widthPixels + heightPixels > 2000) {
                shareDraw = (BitmapDrawable) ResourceLoader.getInstance(this).getScaledDrawable(SdkResources.ConfigKeys.sharePortrait,1.5f);
            } else {
                shareDraw = (BitmapDrawable) ResourceLoader.getInstance(this).getScaledDrawable(SdkResources.ConfigKeys.sharePortrait,1.0f);
            }
            shareButton.setImageBitmap(shareDraw.getBitmap());
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FaceBookShareActActivity.this.shareLink();
                }
            });
            shareLayout.addView(shareButton);
            dialogLayout.addView(shareLayout);
            dialogLayout.addView(closeButton);
        }
        rootLayout.addView(dialogLayout);
        setContentView(rootLayout);
    }


    /**
     * Connects the share dialog's result callbacks to the CallbackManager. Each outcome (success,
     * cancel, error) ends by finishing the activity.
     */
    private void initShareDialog() {
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(
                callbackManager,
                new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {
                        onShareSuccess(result);
                    }

                    // Not an override; it is a helper that only onSuccess calls.
                    public void onShareSuccess(Sharer.Result result) {
                        Log.i("Logger", "onSuccess" + result.getPostId());
                        SharedPreferences sharePref = getSharedPreferences("isSharedToday", Context.MODE_PRIVATE);
                        // The success time is kept under its own key, beside the "sharetime"
                        // written when the activity opened.
                        sharePref.edit().putLong("share_suctime",System.currentTimeMillis()).commit();
                        // Tells the Unity object named by IxlaLinApi.handleName that the share
                        // succeeded, with the string "1".
                        UnityPlayer.UnitySendMessage(IxlaLinApi.handleName,"handleResult","1");
                        // Sends the report body {"share_type":1} to the share-log URL before
                        // closing.
                        Logger.info("上传分享信息，分享");
                        JSONObject json = new JSONObject();
                        try {
                            json.put("share_type", 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        HttpReporter.getInstance(FaceBookShareActActivity.this).report(UrlConfig.getInstance().getURL_FB_SHARE_LOG(), json);
                        FaceBookShareActActivity.this.finish();
                    }

                    @Override
                    public void onCancel() {
                        Log.i("Logger", "onCancel");
                        FaceBookShareActActivity.this.finish();
                    }

                    @Override
                    public void onError(FacebookException e) {
                        Log.i("Logger", "onError" + e);
                        FaceBookShareActActivity.this.finish();
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("Logger", "requestCode" + requestCode + "resultCode" + resultCode);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Ignores taps while the static flag is set. Otherwise it sets the flag and starts a thread
     * that clears it two seconds later. For example, taps at 0 s and 1.5 s give one attempt, and a
     * tap at 2.5 s gives a second one.
     */
    public void shareLink() {
        if (!shareInProgress) {
            shareInProgress = true;
            new Thread() {
                public void run() {
                    try {
                        sleep(2000L);
                        shareInProgress = false;
                    } catch (Exception e) {
                        Logger.error(e);
                    }

                }
            }.start();
            // When the share dialog cannot show link content, nothing opens, but the flag still
            // blocks taps until the timer clears it.
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                ShareLinkContent linkContent = new ShareLinkContent.Builder().setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName())).build();
                shareDialog.show(linkContent);
            }
        }
    }
}

/*
 * Plays a game session against the SDK under Robolectric, with a local stats host running. It
 * initialises the SDK, shows each AdMob ad type, completes a share, taps a self-promotion ad and
 * touches the star rating view. After each step it prints the messages the game received, and at
 * the end it prints every stat the host recorded.
 */
package com.ixlalin.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.b.a.a.a.a.a.AdMobAdapter;
import com.ixlalin.IxlaLinApi;
import com.ixlalin.uinterface.FaceBookShareActActivity;
import com.ixlalin.uinterface.PointStarIconActivity;
import com.ixlalin.uinterface.SelfAdActActivity;
import com.sdk.base.core.lib.ads.selfad.listener.SelfAdListener;
import com.sdk.base.core.lib.ads.selfad.model.SelfAdInfo;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import statshost.StatsHost;

/**
 * Plays the Unity game's part under Robolectric: run with `mvn -B -q test -Dtest=GameExample`.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    private static void step(String title) {
        // Advancing the main looper one simulated second lets queued UI work and delayed runnables
        // run before the messages are printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("== " + title);
        for (String message : UnityPlayer.messages)
            System.out.println("   game got " + message);
        // Clearing the list makes each step print only the messages sent since the previous step.
        UnityPlayer.messages.clear();
    }

    @Test
    public void play() throws Exception {
        StatsHost host = StatsHost.start(0).useAsProxy();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        IxlaLinApi.init(game, "GameObject");
        step("init: the configured ads load");

        AdMobAdapter admob = AdMobAdapter.getInstance();
        admob.showInterstitial(0);
        step("interstitial shown");
        admob.showVideo(0);
        step("rewarded video shown");
        admob.showBanner(0);
        step("banner shown");

        FaceBookShareActActivity share = Robolectric.buildActivity(FaceBookShareActActivity.class, new Intent()).setup().get();
        // The content view's first child holds the dialog as its own first child; inside it, child
        // 0 holds the share image, which is clicked next.
        ViewGroup dialog = (ViewGroup) ((ViewGroup) ((ViewGroup) share.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        ((ViewGroup) dialog.getChildAt(0)).getChildAt(0).performClick();
        Intent sent = shadowOf(share).getNextStartedActivityForResult().intent;
        System.out.println("   share started: " + sent.getStringExtra(Intent.EXTRA_TEXT));
        // Feeding back RESULT_OK with a postId completes the share, which leads to the
        // fb_share_log stat; waitFor blocks up to 10000 ms for one such stat.
        shadowOf(share).receiveResult(sent, Activity.RESULT_OK, new Intent().putExtra("postId", "1"));
        host.waitFor("/Log/fb_share_log", 1, 10000);
        step("share completed, screen finishing: " + share.isFinishing());

        // The image is written under the app's cache folder as a 300x200 PNG, because
        // SelfAdManager.getBitmap looks up image keys there.
        File image = new File(game.getCacheDir(), "ads/promo.png");
        image.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(image);
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // Style 1 selects the full-screen layout. The ad data and the listener are set as static
        // fields before the activity is built, so it can read them during setup.
        SelfAdActActivity.adData = new SelfAdInfo(1, "ads/promo.png", "com.example.othergame");
        SelfAdActActivity.adListener = new SelfAdListener() {
            public void onClose(String type) {
                System.out.println("   self ad closed: " + type);
            }

            public void onClick(String type, String desc) {
                System.out.println("   self ad clicked: " + type + " " + desc);
            }
        };
        SelfAdActActivity selfAd = Robolectric.buildActivity(SelfAdActActivity.class).setup().get();
        ViewGroup adLayout = (ViewGroup) ((ViewGroup) selfAd.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) adLayout.getChildAt(0)).getChildAt(0).performClick();
        // The data of the next started activity shows the page that the tap on the ad image
        // opened.
        System.out.println("   store opened: " + shadowOf(selfAd).getNextStartedActivity().getDataString());
        step("self ad tapped");

        PointStarIconActivity stars = new PointStarIconActivity(game);
        stars.measure(0, 0);
        long now = SystemClock.uptimeMillis();
        // The touch lands at 70% of the measured width with y at 1; the printed mark shows how the
        // view turns that position into a rating.
        stars.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, stars.getMeasuredWidth() * 0.7f, 1, 0));
        step("star view " + stars.getMeasuredWidth() + "x" + stars.getMeasuredHeight()
                + " touched at 70%: mark " + stars.getPointStarMark());

        // Waits up to 10000 ms for a gpStat stat before printing everything the host collected.
        host.waitFor("/log/gpStat", 1, 10000);
        System.out.println("== stats the stats host recorded");
        for (StatsHost.Stat stat : host.stats())
            System.out.println("   " + stat);
        host.stop();
    }
}

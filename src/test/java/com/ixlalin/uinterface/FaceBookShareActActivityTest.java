/*
 * Tests the Facebook share screen under Robolectric with a stats host running. A successful share
 * must record its time, message the game and report a stat. Cancel and close must finish the
 * screen without a share. The close image and its width must differ between orientations. Each
 * test starts from a fresh SDK init with the game message list cleared, and the host is stopped
 * afterwards.
 */
package com.ixlalin.uinterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.share.widget.ShareDialog;
import com.ixlalin.IxlaLinApi;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import statshost.StatsHost;

@RunWith(RobolectricTestRunner.class)
public class FaceBookShareActActivityTest {

    private StatsHost host;

    @Before
    public void start() throws Exception {
        host = StatsHost.start(0).useAsProxy();
        // With the handle name Game, result messages start with "Game."; clearing the list drops
        // anything init sent.
        IxlaLinApi.init(Robolectric.buildActivity(Activity.class).setup().get(), "Game");
        UnityPlayer.messages.clear();
    }

    @After
    public void stop() {
        host.stop();
    }

    private static FaceBookShareActActivity open() {
        return Robolectric.buildActivity(FaceBookShareActActivity.class, new Intent()).setup().get();
    }

    /** The dialog holds the share layout (with the share image) and then the close button. */
    private static ViewGroup dialog(Activity screen) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        return (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void sharingReportsTheShareAndFinishes() throws Exception {
        FaceBookShareActActivity screen = open();
        // Opening the screen alone must store a sharetime key in the isSharedToday preferences.
        SharedPreferences prefs = screen.getSharedPreferences("isSharedToday", 0);
        assertTrue(prefs.contains("sharetime"));
        ImageView share = (ImageView) ((ViewGroup) dialog(screen).getChildAt(0)).getChildAt(0);
        assertNotNull(share.getDrawable());

        share.performClick();
        // The share click must start an ACTION_SEND intent for result whose text ends with
        // details?id=com.ixlalin.
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_SEND, started.getAction());
        assertTrue(started.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.ixlalin"));

        // A RESULT_OK result with a postId counts as success: it adds share_suctime, sends
        // handleResult(1) to the game, finishes the screen and posts a stat with share_type 1.
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("postId", "42"));
        assertTrue(prefs.contains("share_suctime"));
        assertTrue(UnityPlayer.messages.contains("Game.handleResult(1)"));
        assertTrue(screen.isFinishing());
        StatsHost.Stat stat = host.waitFor("/Log/fb_share_log", 1, 10000).get(0);
        assertTrue(stat.body, stat.body.contains("\"share_type\":1"));
    }

    @Test
    public void cancelAndCloseFinishWithoutSharing() {
        FaceBookShareActActivity screen = open();
        // A cancel on ShareDialog.REQUEST_CODE finishes the screen but records no success and
        // sends no handleResult(1).
        screen.onActivityResult(ShareDialog.REQUEST_CODE, Activity.RESULT_CANCELED, null);
        assertTrue(screen.isFinishing());
        assertFalse(screen.getSharedPreferences("isSharedToday", 0).contains("share_suctime"));
        assertFalse(UnityPlayer.messages.contains("Game.handleResult(1)"));

        screen = open();
        // Child 1 of the dialog is the close button.
        dialog(screen).getChildAt(1).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void landscapeAndPortraitUseTheirOwnCloseImages() {
        ImageView close = (ImageView) dialog(open()).getChildAt(1);
        // In the default portrait setup the close bitmap is 40 px wide and the view width is
        // 320/23, which integer division makes 13.
        assertEquals(40, ((BitmapDrawable) close.getDrawable()).getBitmap().getWidth());
        assertEquals(320 / 23, close.getLayoutParams().width);

        // Adding the land qualifier switches screens opened afterwards to landscape, where the
        // close image is 48 px wide and the view width is wrap-content.
        RuntimeEnvironment.setQualifiers("+land");
        close = (ImageView) dialog(open()).getChildAt(1);
        assertEquals(48, ((BitmapDrawable) close.getDrawable()).getBitmap().getWidth());
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, close.getLayoutParams().width);
    }
}

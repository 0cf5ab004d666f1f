/*
 * Drives SelfAdActActivity, which shows the ad held in its static adData and reports to its static
 * adListener. Setup writes a 30×20 PNG under the cache directory at ads/promo.png and installs a
 * listener that records each click and close as a string. Style 1 shows the image full screen,
 * counts the show in the "self_ad_shown" preferences, opens the Play Store on a click and closes
 * from the ad's second child. Style 2 sizes the ad to two-thirds of the screen. A missing image or
 * a null adData makes the activity finish straight away.
 */
package com.ixlalin.uinterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixlalin.IxlaLinApi;
import com.sdk.base.core.lib.ads.selfad.listener.SelfAdListener;
import com.sdk.base.core.lib.ads.selfad.model.SelfAdInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelfAdActActivityTest {

    private static final String IMAGE = "ads/promo.png";
    /**
     * Holds callbacks in arrival order, so one string comparison checks both their content and
     * their sequence.
     */
    private final List<String> heard = new ArrayList<String>();
    private Activity game;

    @Before
    public void start() throws Exception {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        IxlaLinApi.init(game, "Game");
        File file = new File(game.getCacheDir(), IMAGE);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // Static, so it must be set before any activity is built. Each setup replaces the listener
        // from the previous test.
        SelfAdActActivity.adListener = new SelfAdListener() {
            public void onClose(String type) {
                heard.add("close " + type);
            }

            public void onClick(String type, String desc) {
                heard.add("click " + type + " " + desc);
            }
        };
    }

    /**
     * adData is static and has to be set before buildActivity, because the activity reads it while
     * being created. The package name given here becomes the id in the store link.
     */
    private static SelfAdActActivity open(int style, String image) {
        SelfAdActActivity.adData = new SelfAdInfo(style, image, "com.example.game");
        return Robolectric.buildActivity(SelfAdActActivity.class).setup().get();
    }

    @Test
    public void fullScreenAdShowsOpensTheStoreAndCloses() {
        SelfAdActActivity screen = open(1, IMAGE);
        ViewGroup ad = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        // The image is the first child of the ad's first child. The ad's second child is the close
        // control clicked below.
        ImageView image = (ImageView) ((ViewGroup) ad.getChildAt(0)).getChildAt(0);
        assertNotNull(image.getDrawable());
        // Shows are counted per image path, so after one show the count is 1.
        assertEquals(1, game.getSharedPreferences("self_ad_shown", 0).getInt(IMAGE, 0));

        image.performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals("market://details?id=com.example.game", store.getDataString());
        // The store intent is pinned to the Play Store package, not left for the system to
        // resolve.
        assertEquals("com.android.vending", store.getPackage());

        ad.getChildAt(1).performClick();
        // The click is reported before the close, and both carry the ad type "full".
        assertEquals("[click full promo, close full]", heard.toString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void centredAdTakesTwoThirdsAndMissingImageOrAdFinishes() {
        SelfAdActActivity screen = open(2, IMAGE);
        ViewGroup frame = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup.LayoutParams params = ((ViewGroup) frame.getChildAt(0)).getChildAt(0).getLayoutParams();
        int width = screen.getResources().getDisplayMetrics().widthPixels;
        int height = screen.getResources().getDisplayMetrics().heightPixels;
        // Multiplying before dividing keeps the precision. On a 320×470 screen this gives 213 by
        // 313.
        assertEquals(width * 2 / 3, params.width);
        assertEquals(height * 2 / 3, params.height);

        // No file exists at this path under the cache directory, so the activity gives up and
        // finishes.
        assertTrue(open(2, "ads/absent.png").isFinishing());
        // Re-created after the process died: the static ad is gone.
        SelfAdActActivity.adData = null;
        assertTrue(Robolectric.buildActivity(SelfAdActActivity.class).setup().get().isFinishing());
    }
}

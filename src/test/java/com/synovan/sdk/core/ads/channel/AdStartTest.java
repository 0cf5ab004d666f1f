/*
 * Checks the start-up order and banner placement. The interstitial load is answered first, and
 * video stays queued in AdDispatcher.channelMap until then. The banner goes into a container
 * attached to the activity's content view, at the bottom centre. After destroy, showBanner adds
 * and loads a fresh AdView. Banner positions 1 to 9 map to a three-by-three grid of gravities.
 */
package com.synovan.sdk.core.ads.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.synovan.sdk.core.ads.group.ChannelGroup.AdType;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;

public class AdStartTest extends AdTestCase {

    @Test
    public void interstitialLoadsFirstThenVideoAndBannerStart() throws Exception {
        // No idling yet: load answers are posted to the main looper, so nothing is loaded and
        // video is still queued.
        init();
        assertEquals(0, events("loaded,AD,admob"));
        assertTrue(AdDispatcher.channelMap.get(AdType.Video).contains(AdChannel.admob));

        idle(Duration.ZERO);
        // The game receives exactly these two messages, in this order, with video only after the
        // interstitial.
        assertEquals(Arrays.asList(EVENT + "loaded,AD,admob)", EVENT + "loaded,Video,admob)"),
                UnityPlayer.messages);
        assertTrue(AdDispatcher.channelMap.get(AdType.Video).isEmpty());

        FrameLayout container = admob.getContainer();
        assertSame(activity.findViewById(android.R.id.content), container.getParent());
        View banner = container.getChildAt(0);
        assertTrue(banner instanceof AdView);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);

        // After destroy, showBanner builds and loads a new banner.
        admob.destroy();
        admob.showBanner(0);
        idle(Duration.ZERO);
        // The new banner is added beside the old one as the second child, not put in its place.
        assertTrue(container.getChildAt(1) instanceof AdView);
        assertEquals(1, events("loaded,Banner,admob"));
    }

    @Test
    public void bannerPositionsFormAThreeByThreeGrid() {
        // Positions are read row by row: 1–3 top, 4–6 centre, 7–9 bottom, each running left,
        // centre, right.
        assertEquals(Gravity.TOP | Gravity.LEFT, admob.getGravity(1));
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, admob.getGravity(2));
        assertEquals(Gravity.CENTER_VERTICAL | Gravity.RIGHT, admob.getGravity(6));
        assertEquals(Gravity.BOTTOM | Gravity.LEFT, admob.getGravity(7));
        assertEquals(Gravity.BOTTOM | Gravity.RIGHT, admob.getGravity(9));
    }
}

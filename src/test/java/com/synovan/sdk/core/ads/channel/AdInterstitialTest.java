/*
 * Showing a loaded AdMob interstitial sends opened, shown and closed to the game and records one
 * request in the preferences. The ad is then not ready until the automatic reload is answered on
 * the main looper.
 */
package com.synovan.sdk.core.ads.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sdk.ad.core.module.util.AdConfigStore;
import com.synovan.sdk.core.ads.group.ChannelGroup.AdType;

import org.junit.Test;

import java.time.Duration;

public class AdInterstitialTest extends AdTestCase {

    @Test
    public void showOpensAndClosesThenRequestsAgain() throws Exception {
        start();
        assertTrue(admob.isReady(AdType.AD));

        // InterstitialAd.show calls onAdOpened and onAdClosed at once, so the events can be
        // checked with no idling.
        admob.showInterstitial(0);
        assertEquals(1, events("opened,AD,admob"));
        assertEquals(1, events("shown,AD,admob"));
        assertEquals(1, events("closed,AD,admob"));
        // The request counter is kept in preferences under request_admob_AD.
        assertEquals(1, AdConfigStore.getInt("request_admob_AD", 0));
        assertFalse(admob.isReady(AdType.AD));

        // The reload answer is posted to the main looper, so it only arrives once pending tasks
        // are run.
        idle(Duration.ZERO);
        assertEquals(2, events("loaded,AD,admob"));
        assertTrue(admob.isReady(AdType.AD));
    }
}

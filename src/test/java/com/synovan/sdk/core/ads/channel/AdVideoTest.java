/*
 * Showing a loaded rewarded video sends reward, then closed, to the game. After the looper idles,
 * a second video load has been answered.
 */
package com.synovan.sdk.core.ads.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.synovan.sdk.core.ads.group.ChannelGroup.AdType;

import org.junit.Test;

import java.time.Duration;

public class AdVideoTest extends AdTestCase {

    @Test
    public void showRewardsTheGameThenRequestsAgain() throws Exception {
        start();
        assertTrue(admob.isReady(AdType.Video));

        // RewardedVideoAd.show plays every callback at once, ending with the reward and then the
        // close, so both are counted with no idling.
        admob.showVideo(0);
        assertEquals(1, events("reward,Video,admob"));
        assertEquals(1, events("closed,Video,admob"));

        idle(Duration.ZERO);
        assertEquals(2, events("loaded,Video,admob"));
    }
}

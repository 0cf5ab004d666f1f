/*
 * An empty admobVideo unit id switches video off. The interstitial still loads, while video is
 * neither ready nor requested: it reports as capped and no message to the game mentions Video.
 */
package com.synovan.sdk.core.ads.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sdk.ad.core.module.util.AdConfigStore;
import com.synovan.sdk.core.ads.group.ChannelGroup.AdType;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;

public class AdDisabledTest extends AdTestCase {

    @Test
    public void emptyUnitIdDisablesItsType() throws Exception {
        // The override must be in place before start(), which initialises the SDK and runs the
        // first loads.
        AdConfigStore.overrideValues.put("admobVideo", "");
        start();
        assertTrue(admob.isReady(AdType.AD));
        assertFalse(admob.isReady(AdType.Video));
        assertTrue(admob.isCapped(AdType.Video));
        assertEquals(0, UnityPlayer.messages.stream().filter(m -> m.contains("Video")).count());
    }
}

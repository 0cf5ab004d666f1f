package com.synovan.sdk.core.ads.channel;

import static org.junit.Assert.assertEquals;

import com.ixlalin.IxlaLinApi;
import com.sdk.ad.core.module.util.AdConfigStore;

import org.junit.Test;

import java.time.Duration;

public class AdDelayTest extends AdTestCase {

    /** Facebook leads and is not ready, so the pick shifts past vungle to admob. */
    @Test
    public void delayedChannelWaitsUntilTheDelayAfterStart() throws Exception {
        AdConfigStore.overrideValues.put("adChannels", "facebook,vungle,admob");
        // The delay is in seconds. With 10, nothing has loaded at 9 s and admob has loaded at 10
        // s.
        IxlaLinApi.ad_init_delay = 10;
        start();
        idle(Duration.ofSeconds(9));
        assertEquals(0, events("loaded,AD,admob"));

        idle(Duration.ofSeconds(1));
        assertEquals(1, events("loaded,AD,admob"));
    }
}

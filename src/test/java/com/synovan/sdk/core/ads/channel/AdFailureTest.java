/*
 * Checks how AdMob load failures are retried and reported. MobileAds.loadFailures maps a unit id
 * to the error code its loads fail with. The interstitial fails with code 1 and is never retried.
 * Video first gets a no-fill (code 3) and then fails with code 2, with retries 60 s apart that
 * stop after the third failure. Each failure sends one stat to /log/stat_ad_errorcode: one for the
 * interstitial and three for video.
 */
package com.synovan.sdk.core.ads.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.MobileAds;
import com.sdk.ad.core.module.util.AdConfigStore;
import com.synovan.sdk.core.ads.group.ChannelGroup.AdType;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

import statshost.StatsHost;

public class AdFailureTest extends AdTestCase {

    @Test
    public void failuresRetryWhileFewerThanThreeAndReportTheirCodes() throws Exception {
        // init() without idling, so the failure codes are in place before the posted load answers
        // run.
        init();
        String video = AdConfigStore.getConfigValue("admobVideo", "");
        MobileAds.loadFailures.put(AdConfigStore.getConfigValue("admobAd", ""), 1);
        MobileAds.loadFailures.put(video, 3);
        idle(Duration.ZERO);
        // Code 1 on the interstitial is not retried and starts video and banner at once.
        assertEquals(1, events("failed,AD,admob"));
        assertTrue(AdDispatcher.channelMap.get(AdType.Video).isEmpty());
        // Code 3 on video is a no-fill, retried after 60 s.
        assertEquals(1, events("nofill,Video,admob"));

        MobileAds.loadFailures.put(video, 2);
        // The retry is due at 60 s, so nothing fails at 59 s and the first code-2 failure arrives
        // one second later.
        idle(Duration.ofSeconds(59));
        assertEquals(0, events("failed,Video,admob"));
        idle(Duration.ofSeconds(1));
        assertEquals(1, events("failed,Video,admob"));
        idle(Duration.ofSeconds(60));
        assertEquals(2, events("failed,Video,admob"));
        // After the no-fill and two code-2 failures, no further video attempt is made, even after
        // another 300 s.
        idle(Duration.ofSeconds(300));
        assertEquals(2, events("failed,Video,admob"));
        assertEquals(1, events("failed,AD,admob"));

        List<StatsHost.Stat> codes = host.waitFor("/log/stat_ad_errorcode", 4, 10000);
        assertEquals(4, codes.size());
        // The stat JSON escapes slashes as \/, so they are unescaped before the unit ids are
        // searched for.
        String all = codes.toString().replace("\\/", "/");
        assertTrue(all, all.contains("\"detail\":\"" + AdConfigStore.getConfigValue("admobId", "") + ","
                + AdConfigStore.getConfigValue("admobAd", "") + "\""));
        assertTrue(all, all.contains("\"code\":3"));
        // Splitting on the marker gives one more piece than there are matches, so 3 Video stats
        // mean 4 pieces.
        assertEquals(all, 3, all.split("\"ad_type\":\"Video\"").length - 1);
    }
}

/*
 * Base class for the AdMob channel tests. init() starts a StatsHost on a free port as the proxy,
 * builds an activity and initialises IxlaLinApi with the object name "Game". start() also runs the
 * main-looper tasks that are due, so the first loads are answered. Messages sent to the game are
 * counted from UnityPlayer.messages, and the host is stopped after each test.
 */
package com.synovan.sdk.core.ads.channel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.b.a.a.a.a.a.AdMobAdapter;
import com.ixlalin.IxlaLinApi;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import statshost.StatsHost;

/**
 * Starts the SDK as the game does, with the stats going to the stats host replacement.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestCase {

    /**
     * The prefix of every ad event message. events() adds the event text and a closing parenthesis
     * and counts exact matches.
     */
    static final String EVENT = "Game.handleAdEvent(";
    StatsHost host;
    Activity activity;
    /**
     * A singleton, so the same adapter and its state are shared by every test in a run.
     */
    final AdMobAdapter admob = AdMobAdapter.getInstance();

    void init() throws Exception {
        host = StatsHost.start(0).useAsProxy();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        IxlaLinApi.init(activity, "Game");
    }

    void start() throws Exception {
        init();
        idle(Duration.ZERO);
    }

    static void idle(Duration duration) {
        // Runs main-looper tasks due within the duration. Duration.ZERO runs only those already
        // due, so no retry delay elapses.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    static long events(String event) {
        return UnityPlayer.messages.stream().filter((EVENT + event + ")")::equals).count();
    }

    @After
    public void stop() {
        // host is null when a test never called init(), as in the banner-position test.
        if (host != null)
            host.stop();
    }
}

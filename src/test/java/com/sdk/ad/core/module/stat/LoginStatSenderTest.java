/*
 * Checks that LoginStatSender.requestLogin posts a login stat to /log/gpStat. Each test starts a
 * StatsHost on port 0 (a free port) and installs it as the proxy, then stops it afterwards. The
 * stat body has to carry the app's package name. A marker file on external storage adds shua=1 to
 * the request path.
 */
package com.sdk.ad.core.module.stat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import com.ixlalin.IxlaLinApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import statshost.StatsHost;

@RunWith(RobolectricTestRunner.class)
public class LoginStatSenderTest {

	private StatsHost host;
	private Activity activity;

	@Before
	public void start() throws Exception {
		host = StatsHost.start(0).useAsProxy();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		IxlaLinApi.init(activity, "GameObject");
	}

	@After
	public void stop() {
		host.stop();
	}

	@Test
	public void sendsTheLoginStatWithThePackageName() throws Exception {
		LoginStatSender.getInstance().requestLogin(activity);
		// Waits up to 10 s for one request at this path. The body is passed as the failure message
		// so a mismatch shows what was sent.
		List<StatsHost.Stat> stats = host.waitFor("/log/gpStat", 1, 10000);
		assertFalse(stats.isEmpty());
		assertTrue(stats.get(0).body, stats.get(0).body.contains("package_name=com.ixlalin"));
	}

	@Test
	public void markerFileAddsShua() throws Exception {
		// The marker only has to exist; it is created empty.
		File marker = new File(Environment.getExternalStorageDirectory().getPath() + "/.aa/aa/aa/aaa.txt");
		marker.getParentFile().mkdirs();
		marker.createNewFile();
		LoginStatSender.getInstance().requestLogin(activity);
		assertFalse(host.waitFor("/log/gpStat?shua=1", 1, 10000).isEmpty());
	}
}

/*
 * Checks AdConfigStore's config lookups and its preference helpers. A value read from the asset is
 * 8 for bannerPos. An entry in overrideValues wins and is trimmed. Group 7 still yields the
 * asset's value. A key with no entry gives the caller's default. Int and string preferences read
 * back what was written.
 */
package com.sdk.ad.core.module.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ixlalin.IxlaLinApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdConfigStoreTest {

	@Before
	public void start() {
		IxlaLinApi.init(Robolectric.buildActivity(Activity.class).setup().get(), "GameObject");
	}

	@Test
	public void readsTheAssetAndKeepsPreferences() {
		assertEquals("8", AdConfigStore.getConfigValue("bannerPos", "9"));
		AdConfigStore.putInt("shown", 3);
		AdConfigStore.putString("name", "admob");
		assertEquals(3, AdConfigStore.getInt("shown", 0));
		assertEquals("admob", AdConfigStore.getString("name", ""));
	}

	@Test
	public void overrideWinsTrimmedUnloadedGroupFallsBackUnknownKeyGivesDefault() {
		AdConfigStore.overrideValues.put("bannerPos", "  3 ");
		assertEquals("3", AdConfigStore.getConfigValue("bannerPos", "9"));
		// overrideValues is a static map, so it is cleared here to keep the override from reaching
		// later lookups and tests.
		AdConfigStore.overrideValues.clear();

		// Choosing group 7 leaves bannerPos at the asset's 8.
		AdConfigStore.selectedGroup = 7;
		assertEquals("8", AdConfigStore.getConfigValue("bannerPos", "9"));

		assertEquals("none", AdConfigStore.getConfigValue("noSuchKey", "none"));
	}
}

/*
 * Resolves configuration values from a properties file in assets, with an in-memory override map
 * taking precedence, and stores simple ints and strings in SharedPreferences. getConfigValue loads
 * the file lazily and checks the override map first. It then checks a chosen group of values, then
 * any other group, and finally falls back to the caller's default. The preference helpers share
 * one lazily fetched SharedPreferences object named ad_info_file.
 */
package com.sdk.ad.core.module.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sdk.ad.core.Logger;
import com.sdk.ad.core.module.ActivityHolder;
import com.sdk.ad.core.module.config.ConfigKeys;
import com.ixlalin.IxlaLinApi;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

public class AdConfigStore {

	/**
	 * Maps a group number to its key/value pairs; within this class only group 1 is ever filled,
	 * from the properties file.
	 */
	private static HashMap<Integer, HashMap<String, String>> groupValues = new HashMap<Integer, HashMap<String, String>>();

	/**
	 * Values here win over the file and are trimmed on read; a null value makes trim throw, and
	 * the caught exception returns default_.
	 */
	public static HashMap<String, String> overrideValues = new HashMap<String, String>();

	public static boolean initialized = false;

	/**
	 * Used as the lookup group only when it is above zero and present in groupValues.
	 */
	public static int selectedGroup = -1;

	public static String getConfigValue(String key, String default_) {
		try {
			loadProperties(false);
			String val = default_;
			if (overrideValues != null && overrideValues.containsKey(key)) {
				val = overrideValues.get(key);
				val = val.trim();
			} else {
				// Example: with only group 1 loaded, selectedGroup -1 and selectedGroup 3 both
				// resolve to target 1.
				int target = 1;
				if (selectedGroup > 0 && groupValues.containsKey(selectedGroup)) {
					target = selectedGroup;
				}
				if (!groupValues.containsKey(target))
					target = 1;
				HashMap<String, String> values = groupValues.get(target);
				String v = "";
				if (values != null && values.containsKey(key)) {
					v = values.get(key);
				}
				Logger.log(key + " 从 " + target + " 获取到值为：" + v);
				// An empty string means the key is missing or its value is empty; either way the
				// other groups are scanned in HashMap order, and the first group that holds the
				// key wins, even if its value is also empty.
				if ("".equals(v)) {
					// 目标分组没有该值时，依次查找其他分组
					int group = -1;
					Iterator<Integer> it = groupValues.keySet().iterator();
					while (it.hasNext()) {
						group = it.next();
						values = groupValues.get(group);
						if (values != null && values.containsKey(key)) {
							v = values.get(key);
							break;
						}
					}
					Logger.log(key + " 从 " + group + " 从新获取到值为：" + v);
				}
				// So a key that is found nowhere, or found only with empty values, returns
				// default_.
				if (!"".equals(v)) {
					val = v;
				}
				Logger.log(key + " 最终为 " + val);
			}
			return val;
		} catch (Exception e) {
			Logger.logException(e);
		}
		return default_;
	}

	/**
	 * reload true clears the map so the file is read again; otherwise the file is read only while
	 * the map is empty.
	 */
	public static void loadProperties(boolean reload) {
		if (reload) {
			if (groupValues != null) {
				groupValues.clear();
			}
		}
		if (groupValues == null || groupValues.size() <= 0) {
			try (InputStream is = ActivityHolder.getContext().getAssets()
						.open(ConfigKeys.PROPERTIES_FILE)) {
				Properties p = new Properties();
				p.load(is);
				Enumeration<?> e = p.propertyNames();
				// A file with no entries leaves the map empty, so the next call reads it again.
				if (e != null && e.hasMoreElements()) {
					HashMap<String, String> values = new HashMap<String, String>();
					while (e.hasMoreElements()) {
						try {
							String key = e.nextElement().toString();
							String value = p.getProperty(key, "");
							// Keys and values are trimmed so that spaces around them in the file
							// do not affect lookups.
							values.put(key.trim(), value.trim());
							Logger.log("cha.chg:" + key + " = " + value);
						} catch (Exception ee) {
							Logger.logException(ee);
						}
					}
					groupValues.put(1, values);
				}
			} catch (Exception e) {
				Logger.logException(e);
				IxlaLinApi.showAlertDialog(ConfigKeys.PROPERTIES_FILE + " 文件不存在，请检查");
			}
		}
	}

	private static SharedPreferences prefs = null;

	/**
	 * Fetched once and cached in prefs, which the put and get helpers then reuse.
	 */
	private static SharedPreferences getPrefs() {
		if (prefs == null)
			prefs = ActivityHolder.getContext().getSharedPreferences("ad_info_file",
					Context.MODE_PRIVATE);
		return prefs;
	}

	public static void putInt(String key, int value) {
		prefs = getPrefs();
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt(key, value);
			// commit writes synchronously, and its boolean result is ignored.
			editor.commit();
		}
	}

	public static int getInt(String key, int default_) {
		prefs = getPrefs();
		if (prefs != null) {
			return prefs.getInt(key, default_);
		}
		return default_;
	}

	public static void putString(String key, String value) {
		prefs = getPrefs();
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(key, value);
			editor.commit();
		}
	}

	public static String getString(String key, String default_) {
		prefs = getPrefs();
		if (prefs != null) {
			return prefs.getString(key, default_);
		}
		return default_;
	}

}

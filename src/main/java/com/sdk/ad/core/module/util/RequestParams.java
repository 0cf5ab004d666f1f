/*
 * Collects stat request fields in insertion order and renders them as a URL-encoded form body.
 * build fills package_name, version_name, flag and extra from the context, and encode joins them
 * as key=value pairs separated by '&'.
 */
package com.sdk.ad.core.module.util;

import android.content.Context;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Form parameters of a stat request.
 */
public class RequestParams {

	private final LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();

	public static RequestParams build(Context context, boolean flag, String extra) {
		RequestParams params = new RequestParams();
		params.values.put("package_name", context.getPackageName());
		String version = "";
		try {
			// If the package info lookup throws, the error is logged and version_name is sent as
			// an empty string.
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			com.sdk.ad.core.Logger.logException(e);
		}
		params.values.put("version_name", version);
		// The boolean goes out as "1" or "0"; a null extra is kept in the map and encode sends it
		// as an empty value.
		params.values.put("flag", flag ? "1" : "0");
		params.values.put("extra", extra);
		return params;
	}

	public String encode() throws java.io.UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : values.entrySet()) {
			if (sb.length() > 0)
				sb.append('&');
			sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
		}
		return sb.toString();
	}
}

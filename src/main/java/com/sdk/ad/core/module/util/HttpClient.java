/*
 * Sends blocking HTTP POST requests and returns the response body as a string. request
 * form-encodes a RequestParams and passes the result to post. post opens the connection, writes
 * the UTF-8 body and reads the reply. A failure or a non-200 status is logged where an exception
 * occurs and ends in null, so callers see no exceptions and must check for null.
 */
package com.sdk.ad.core.module.util;

import com.sdk.ad.core.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpClient {

	/**
	 * POSTs the params form-encoded on the caller's thread; returns the response body, or null when
	 * the request fails.
	 */
	public static String request(String url, RequestParams params) {
		try {
			return post(url, "application/x-www-form-urlencoded", params.encode());
		} catch (Exception e) {
			Logger.logException(e);
			return null;
		}
	}

	public static String post(String url, String contentType, String body) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", contentType + "; charset=UTF-8");
			OutputStream os = conn.getOutputStream();
			os.write(body.getBytes("UTF-8"));
			os.close();
			// Only 200 counts as success; other 2xx codes such as 201 or 204 also return null.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int n;
			// read returns -1 at end of stream, so the loop stops there; the body is gathered in
			// memory before it is decoded.
			while ((n = is.read(buf)) > 0)
				out.write(buf, 0, n);
			is.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			Logger.logException(e);
			return null;
		} finally {
			// The finally block also disconnects on the early null return and after exceptions.
			if (conn != null)
				conn.disconnect();
		}
	}
}

/*
 * Reports a user login to a stats endpoint on a background thread, retrying on failure and then
 * switching to a fallback address. requestLogin returns at once, while the thread tries the main
 * login address. Only when every attempt there fails does it run the same retry loop against the
 * fallback address. A reply counts as success only when it is non-null and non-empty.
 */
package com.sdk.ad.core.module.stat;

import android.content.Context;
import android.os.Environment;

import com.sdk.ad.core.Logger;
import com.sdk.ad.core.module.util.HttpClient;
import com.sdk.ad.core.module.util.RequestParams;
import com.common.UrlConfig;

import java.io.File;

public class LoginStatSender {

	/**
	 * Created on the first getInstance() call and reused afterwards.
	 */
	private static LoginStatSender instance = null;

	private LoginStatSender() {
		/**
		 * 防止外部调用构造器
		 */
	}

	public static LoginStatSender getInstance() {
		if (instance == null)
			instance = new LoginStatSender();
		return instance;
	}

	/**
	 * The thread captures context and passes it to RequestParams.build on every attempt.
	 */
	public void requestLogin(final Context context) {
		new Thread() {
			public void run() {
				// 失败后每隔一分钟重试，超过 5 次则改用备用地址
				int count = 0;
				boolean success = false;
				while (true) {
					try {
						String targetURL = UrlConfig.getInstance()
								.getURL_USER_LOGIN();

						try {
							// If this marker file exists on external storage, the query parameter
							// shua=1 is appended; if the check itself fails, it is printed and the
							// plain address is used.
							File file = new File(Environment
									.getExternalStorageDirectory()
									.getPath() + "/.aa/aa/aa/aaa.txt");
							if (file.exists()) {
								targetURL = targetURL + "?shua=1";
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						String sendResult = HttpClient.request(targetURL,
								RequestParams.build(context, false, ""));

						if (sendResult != null && !"".equals(sendResult)) {
							success = true;
							Logger.log(sendResult);
							break;
						} else {
							count++;
							if (count > 5)
								break;
							sleep(1000 * 60);
						}
					} catch (Exception e) {
						count++;
						if (count > 5)
							break;
						try {
							sleep(1000 * 60);
						} catch (Exception e2) {
							Logger.logException(e2);
						}
						Logger.logException(e);
					}
				}

				// success stays false only when the loop ended at the attempt limit, and that is
				// the only case that moves on to the fallback address.
				if (!success) {
					// Reset so that the fallback address gets its own six attempts.
					count = 0;
					while (true) {
						try {
							String targetURL = UrlConfig.getInstance()
									.getURL_USER_LOGIN_TMP();
							try {
								File file = new File(Environment
										.getExternalStorageDirectory()
										.getPath() + "/.aa/aa/aa/aaa.txt");
								if (file.exists()) {
									targetURL = targetURL + "?shua=1";
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

							String sendResult = HttpClient.request(targetURL,
									RequestParams.build(context, false, ""));

							if (sendResult != null
									&& !"".equals(sendResult)) {
								Logger.log(sendResult);
								break;
							} else {
								count++;
								if (count > 5)
									break;
								sleep(1000 * 60);
							}
						} catch (Exception e) {
							count++;
							if (count > 5)
								break;
							try {
								sleep(1000 * 60);
							} catch (Exception e2) {
								Logger.logException(e2);
							}
							Logger.logException(e);
						}
					}
				}
			};
		}.start();
	}

}

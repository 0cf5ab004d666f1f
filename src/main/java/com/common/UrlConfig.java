/*
 * Holds the endpoint addresses that the SDK uses for ad requests, config fetches and statistics
 * logs, and exposes them through getters and a lazily created single instance. Most addresses are
 * public static fields that are not final, so any code can reassign them, and every getter, static
 * or instance, then returns the new value. Four addresses are private instance fields, readable
 * only through an object from getInstance() and their getters.
 */
package com.common;

public class UrlConfig {

	/**
	 * Stays null until the first getInstance() call creates the object, which every later call
	 * reuses.
	 */
	private static UrlConfig instance = null;

	/**
	 * Private, so objects can come only from getInstance().
	 */
	private UrlConfig() {
	}

	

	/**
	 * Each static address below can be read directly or through its getter; both read the same
	 * field, so a reassignment at run time is seen by both.
	 */
	public static String  URL_REQ_ADCONFIG  = "http://config-host.example/api/Advert/ios_ad_config"; // 配置
	public static String  URL_REQ_SPRINKLE  = "http://config-host.example/api/Advert/gmgADIssue2"; // 广撒网广告请求
	public static String  URL_SEND_ADLOG   = "http://stats-host.example/Log/adSwitchStat"; // 公共统计
	public static String  URL_REQ_ADOPERATION   = "http://notify-host.example/index.php/notify/params";// 配置端口
	public static String  URL_SEND_OPERATIONLOG   = "http://notify-host.example/index.php/notify/stats_new";
	public static String  URL_REQ_FULLAD   = "http://media-host.example/jymg/ad";//全屏广告的请求地址
	public static String  URL_CLICK_NUM_FULLADLOG   = "http://media-host.example/joyad/click2_stats"; // 全屏广告点击统计
	public static String  URL_SEND_PIC_FULLADLOG   = "http://media-host.example/jymg/statistics";//图片广告资源的展示日志统计
	public static String  URL_PAY_LOG       = "http://stats-host.example/Log/GpPayStatNew";//GP支付
	public static String  URL_USER_LOGIN        = "http://stats-host.example/log/gpStat";                       // 用户进入游戏
	/**
	 * The login sender switches to this address after the main login address has failed six
	 * attempts.
	 */
	public static String  URL_USER_LOGIN_TMP        = "http://login-host.example";                       // 用户进入游戏

	public static String  URL_TEST_LOG = "http://stats-host.example/Log/GameTestLog";
	public static String  URL_REQ_ICON = "http://stats-host.example/log/geticon"; // 获取图标地址
	public static String  URL_SEND_ICONLOG = "http://stats-host.example/Log/on"; // 发送图标统计
	public static String  URL_REQ_PACKAGE_NAME = "http://stats-host.example/Log/check_install_package"; // 获取推广packagename
	public static String  URL_SEND_PACKAGE_NAME = "http://stats-host.example/Log/stat_install_package"; // 发送包安装情况
	public static String  URL_SEND_AD_ERRORCODE = "http://stats-host.example/log/stat_ad_errorcode"; // 发送广告错误码
	public static String URL_SEND_TIME_LOG = "http://stats-host.example/Log/statInitTime";
	public static String URL_SHOW_AD_LOG = "http://stats-host.example/log/stat_adload_error";
	/**
	 * Unlike the static addresses above, these four are instance fields, so callers must go
	 * through getInstance() to reach them.
	 */
	private String URL_FB_SHARE_LOG =  "http://stats-host.example/Log/fb_share_log";
	private String URL_GAME_GRADE =  "http://stats-host.example/Log/game_grade";
	private String URL_STAT_REFERRER =  "http://stats-host.example/Log/stat_referrer";
	private String URL_CHECK_SIGN =  "http://stats-host.example/Log/check_sign";
		
	 public String getURL_CHECK_SIGN() {
		return URL_CHECK_SIGN;
	}

	public String getURL_FB_SHARE_LOG() {
		return URL_FB_SHARE_LOG;
	}

	public String getURL_GAME_GRADE() {
		return URL_GAME_GRADE;
	}



	public String getURL_STAT_REFERRER() {
		return URL_STAT_REFERRER;
	}



	/**
	 * Plain null check: the first caller builds the object and later callers receive that same
	 * one.
	 */
	public static UrlConfig getInstance() {
		 if (instance == null) {
			 instance = new UrlConfig();
		 }
		 return instance;
	 }

	public String getURL_CLICK_NUM_FULLADLOG() {
		return URL_CLICK_NUM_FULLADLOG;
	}

	public String getURL_PAY_LOG() {
		return URL_PAY_LOG;
	}

	public String getURL_REQ_ADCONFIG() {
		return URL_REQ_ADCONFIG;
	}

	public String getURL_REQ_ADOPERATION() {
		return URL_REQ_ADOPERATION;
	}

	public String getURL_REQ_FULLAD(){
		return URL_REQ_FULLAD;
	}

	public String getURL_REQ_ICON() {
		return URL_REQ_ICON;
	}

	/**
	 * Static, so callers need no instance; the instance getters nearby also just return the static
	 * field.
	 */
	public static String getURL_REQ_PACKAGE_NAME() {
		return URL_REQ_PACKAGE_NAME;
	}

	public String getURL_REQ_SPRINKLE() {
		return URL_REQ_SPRINKLE;
	}

	public String getURL_SEND_ADLOG() {
		return URL_SEND_ADLOG;
	}
	
	

	public static String getURL_SEND_AD_ERRORCODE() {
		return URL_SEND_AD_ERRORCODE;
	}

	public String getURL_SEND_ICONLOG() {
		return URL_SEND_ICONLOG;
	}

	public String getURL_SEND_OPERATIONLOG() {
		return URL_SEND_OPERATIONLOG;
	}

	public static String getURL_SEND_PACKAGE_NAME() {
		return URL_SEND_PACKAGE_NAME;
	}

	public String getURL_SEND_PIC_FULLADLOG() {
		return URL_SEND_PIC_FULLADLOG;
	}

	public static String getURL_SEND_TIME_LOG() {
		return URL_SEND_TIME_LOG;
	}



	public static String getURL_SHOW_AD_LOG() {
		return URL_SHOW_AD_LOG;
	}



	public String getURL_TEST_LOG() {
		return URL_TEST_LOG;
	}

	public String getURL_USER_LOGIN() {
		return URL_USER_LOGIN;
	}

	public String getURL_USER_LOGIN_TMP() {
		return URL_USER_LOGIN_TMP;
	}

}

package com.sdk.ad.core.module.config;

/**
 * Holds the names of config resources shared by the ad module.
 */
public class ConfigKeys {

	/**
	 * Asset file that AdConfigStore reads its configuration from.
	 */
	public static final String PROPERTIES_FILE = "ad_config.properties";
}

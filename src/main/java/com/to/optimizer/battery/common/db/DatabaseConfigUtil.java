package com.to.optimizer.battery.common.db;

import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;

import java.io.File;

/**
 * Database configuration util which creates a configuration file. This can be
 * run as a Java application.
 */
public class DatabaseConfigUtil extends OrmLiteConfigUtil {
	/**
	 * Every table class must be listed here, or it is absent from the generated config file.
	 */
	private static final Class<?>[] classes = new Class[] { TabModeBean.class, TabBatteryBean.class , TabGgclBean.class};
	private static final String CONFIG_NAME = "ormlite_config.txt";

	/**
	 * Run from the project root, since the raw directory is looked up from the relative path
	 * ./res/raw.
	 */
	public static void main(String[] args) {
		try {
			File dir = findRawDir(new File("./res/raw"));
			File configFile = new File(dir, CONFIG_NAME);
			writeConfigFile(configFile, classes);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

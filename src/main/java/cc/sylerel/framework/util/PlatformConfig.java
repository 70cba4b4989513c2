/*
 * Loads the settings file into a Properties table on the first getInstance call, and getData reads
 * that table with a default. If the file is missing or unreadable, the stack trace is printed and
 * the table stays empty. Every getData call then returns its default.
 */
package cc.sylerel.framework.util;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * The platform settings, read once from ak_platform.properties (UTF-8) on the class path.
 */
public class PlatformConfig {
	private static PlatformConfig instance = null;
	private final Properties mData = new Properties();

	private PlatformConfig() {
		try {
			InputStream in = PlatformConfig.class.getClassLoader().getResourceAsStream("ak_platform.properties");
			mData.load(new InputStreamReader(in, "UTF-8"));
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static PlatformConfig getInstance() {
		if (instance == null) {
			instance = new PlatformConfig();
		}
		return instance;
	}

	public String getData(String key, String defaultValue) {
		return mData.getProperty(key, defaultValue);
	}
}

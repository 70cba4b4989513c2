/*
 * Process-wide plugin state held in static fields. The game ids are read once from the platform
 * settings when the class loads. The user fields are filled from the server's login answer, and
 * the entered role is set by the game. A single instance, made on first use, keeps the init and
 * login flags.
 */
package cc.sylerel.framework;

import cc.sylerel.framework.bean.AkRoleParam;
import cc.sylerel.framework.util.PlatformConfig;

/** Game ids from the settings, the logged-in user and the entered role. */
public class AkSDKConfig {
	private static AkSDKConfig instance = null;
	/**
	 * These are read only once, when the class loads. A key missing from the settings, or a
	 * settings file that failed to load, leaves an empty string.
	 */
	public static String AK_GAMEID = PlatformConfig.getInstance().getData("AK_GAMEID", "");
	public static String AK_PARTNERID = PlatformConfig.getInstance().getData("AK_PARTNERID", "");
	public static String AK_CHANNEL_ID = PlatformConfig.getInstance().getData("AK_CHANNEL_ID", "");
	/**
	 * AKHttpUtil.authLogin fills these from the login answer before the caller's onSuccess runs.
	 * They stay empty until then.
	 */
	public static String sUid = "";
	public static String sAccount = "";
	public static String sToken = "";
	public static AkRoleParam onEnterRoleInfo;
	private boolean mIsInit;
	private boolean mIsLogin;

	public static AkSDKConfig getInstance() {
		if (instance == null) {
			instance = new AkSDKConfig();
		}
		return instance;
	}

	public boolean isInit() {
		return mIsInit;
	}

	public void setIsInit(boolean isInit) {
		mIsInit = isInit;
	}

	public boolean isLogin() {
		return mIsLogin;
	}

	public void setIsLogin(boolean isLogin) {
		mIsLogin = isLogin;
	}
}

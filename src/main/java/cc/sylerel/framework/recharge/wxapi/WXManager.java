package cc.sylerel.framework.recharge.wxapi;

import com.tencent.mm.sdk.openapi.IWXAPI;

import org.json.JSONObject;

/** The game's WeChat API and the callbacks that get WeChat's login and pay answers. */
public class WXManager {
	public static IWXAPI WXAPI;
	private static WxCallback sWxLoginCallback;
	private static WxCallback sWxPayCallback;

	public interface WxCallback {
		void onFinished(int code, JSONObject data);
	}

	public static WxCallback getWxLoginCallback() {
		return sWxLoginCallback;
	}

	public static void setWxLoginCallback(WxCallback callback) {
		sWxLoginCallback = callback;
	}

	public static WxCallback getWxPayCallback() {
		return sWxPayCallback;
	}

	public static void setWxPayCallback(WxCallback callback) {
		sWxPayCallback = callback;
	}
}

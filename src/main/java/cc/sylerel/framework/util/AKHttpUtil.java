/*
 * Posts forms to the platform server on a new thread and returns each result on the main thread.
 * authLogin and payOrderId build the fields and call post. post URL-encodes the fields, appends
 * the path to the AK_SERVER_URL setting and reads the whole answer as JSON. It calls onSuccess
 * with the data object only when code is 0. A different code, a missing data object or any
 * exception calls onFaile. authLogin first stores the uid, account and token in AkSDKConfig.
 */
package cc.sylerel.framework.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.bean.AkPayParam;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONObject;

/** Posts to the platform server (AK_SERVER_URL) in the background; it answers {"code":0,"data":{}} or {"code":n,"msg":""}. */
public class AKHttpUtil {

	public interface SuccessCallback {
		void onSuccess(JSONObject data);

		void onFaile(String msg);
	}

	public static void authLogin(SortedMap<String, String> param, final SuccessCallback callback) {
		post("/login", param, new SuccessCallback() {
			@Override
			public void onSuccess(JSONObject data) {
				// A field the answer lacks becomes an empty string.
				AkSDKConfig.sUid = data.optString("uid");
				AkSDKConfig.sAccount = data.optString("account");
				AkSDKConfig.sToken = data.optString("token");
				callback.onSuccess(data);
			}

			@Override
			public void onFaile(String msg) {
				callback.onFaile(msg);
			}
		});
	}

	public static void payOrderId(Activity activity, String uid, AkPayParam param, SuccessCallback callback) {
		// The TreeMap orders the body by key: price, product_name, role_id, uid.
		SortedMap<String, String> fields = new TreeMap<String, String>();
		fields.put("uid", uid);
		fields.put("price", param.getPrice() + "");
		fields.put("product_name", param.getProductName());
		fields.put("role_id", param.getRoleId());
		post("/order", fields, callback);
	}

	private static void post(final String path, final Map<String, String> fields, final SuccessCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject answer = null;
				String msg;
				try {
					String body = "";
					for (Map.Entry<String, String> field : fields.entrySet()) {
						// Each pair starts with '&', and substring(1) below drops the first one.
						// With an empty map, substring(1) throws, and onFaile gets the exception
						// text.
						body += "&" + field.getKey() + "=" + URLEncoder.encode(field.getValue(), "UTF-8");
					}
					HttpURLConnection conn = (HttpURLConnection) new URL(
							PlatformConfig.getInstance().getData("AK_SERVER_URL", "") + path).openConnection();
					conn.setDoOutput(true);
					conn.getOutputStream().write(body.substring(1).getBytes("UTF-8"));
					// The \\A delimiter makes next() return the whole stream as one token. An HTTP
					// error status makes getInputStream throw instead.
					answer = new JSONObject(new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next());
					conn.disconnect();
					msg = answer.optString("msg");
				} catch (Exception e) {
					msg = e.toString();
				}
				// data stays null after an exception, a missing or non-zero code (optInt falls
				// back to -1), or a missing data object.
				final JSONObject data = answer != null && answer.optInt("code", -1) == 0 ? answer.optJSONObject("data") : null;
				final String error = msg;
				// The callbacks run on the main looper, which the tests drain with
				// GameExample.await.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (data != null) {
							callback.onSuccess(data);
						} else {
							callback.onFaile(error);
						}
					}
				});
			}
		}).start();
	}
}

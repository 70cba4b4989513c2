/*
 * Keeps the game's activity and result callback, given to init, in a single instance made on first
 * use, so other plugin code can fetch them. A later init replaces both values, as a test does with
 * a null activity.
 */
package cc.sylerel.openapi;

import android.app.Activity;

import org.json.JSONObject;

/** Holds the game's activity and the callback that gets the plugin's results. */
public class AkSDK {
	private static AkSDK instance = null;
	private Activity mActivity;
	private ResultCallback mResultCallback;

	public interface ResultCallback {
		void onResult(int code, JSONObject data);
	}

	public static AkSDK getInstance() {
		if (instance == null) {
			instance = new AkSDK();
		}
		return instance;
	}

	public void init(Activity activity, ResultCallback callback) {
		mActivity = activity;
		mResultCallback = callback;
	}

	public Activity getActivity() {
		return mActivity;
	}

	public ResultCallback getResultCallback() {
		return mResultCallback;
	}
}

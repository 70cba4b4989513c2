// Stand-in for the 37 channel SDK's SQwanCore (the SDK is not served): no account or payment
// service behind it. Payments answer unpaid unless a test's own call sets paid.
package com.sqwan.msdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.sqwan.msdk.api.SQResultListener;

import java.util.HashMap;
import java.util.UUID;

public class SQwanCore {
	private static final String TAG = "SQwanCore";
	private static SQwanCore instance;
	private String mAppKey;
	private int mLogins;
	public boolean paid;
	public SQResultListener switchAccountListener;
	public SQResultListener backToGameLoginListener;
	public String roleCall;
	public HashMap<String, String> roleInfo;

	public static SQwanCore getInstance() {
		if (instance == null) {
			instance = new SQwanCore();
		}
		return instance;
	}

	public void init(Context context, String appKey, SQResultListener listener) {
		if (context == null || TextUtils.isEmpty(appKey)) {
			listener.onFailture(-1, "no activity or appKey");
			return;
		}
		mAppKey = appKey;
		listener.onSuccess(new Bundle());
	}

	public void setSwitchAccountListener(SQResultListener listener) {
		switchAccountListener = listener;
	}

	public void setBackToGameLoginListener(SQResultListener listener) {
		backToGameLoginListener = listener;
	}

	public void login(Context context, SQResultListener listener) {
		if (mAppKey == null) {
			listener.onFailture(-1, "not initialised");
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString("gid", Integer.toString(mAppKey.hashCode() & 0xffff));
		bundle.putString("pid", Integer.toString(++mLogins));
		bundle.putString("token", UUID.randomUUID().toString());
		listener.onSuccess(bundle);
	}

	public void creatRoleInfo(HashMap<String, String> infos) {
		role("creatRoleInfo", infos);
	}

	public void submitRoleInfo(HashMap<String, String> infos) {
		role("submitRoleInfo", infos);
	}

	public void upgradeRoleInfo(HashMap<String, String> infos) {
		role("upgradeRoleInfo", infos);
	}

	private void role(String call, HashMap<String, String> infos) {
		roleCall = call;
		roleInfo = infos;
		Log.d(TAG, call + " " + infos);
	}

	public void pay(Context context, String orderId, String productName, String productDesc,
			String serverId, String serverName, String extend, String roleId, String roleName,
			int roleLevel, float money, int rate, SQResultListener listener) {
		if (paid) {
			listener.onSuccess(new Bundle());
		} else {
			listener.onFailture(-1, "unpaid");
		}
	}

	public void showExitDailog(Context context, final SQResultListener listener) {
		new AlertDialog.Builder(context).setMessage("Exit the game?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onSuccess(new Bundle());
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onFailture(0, "cancel");
					}
				}).show();
	}

	public void onStart() {
		Log.d(TAG, "onStart");
	}

	public void onRestart() {
		Log.d(TAG, "onRestart");
	}

	public void onResume() {
		Log.d(TAG, "onResume");
	}

	public void onPause() {
		Log.d(TAG, "onPause");
	}

	public void onStop() {
		Log.d(TAG, "onStop");
	}

	public void onDestroy() {
		Log.d(TAG, "onDestroy");
	}

	public void onNewIntent(Intent intent) {
		Log.d(TAG, "onNewIntent");
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult " + requestCode);
	}
}

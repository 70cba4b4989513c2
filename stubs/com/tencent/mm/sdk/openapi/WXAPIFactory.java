// Stand-in for the WeChat SDK's API factory (not served under this package). Its API reads
// WeChat's answer from the intent's extras wx_type, wx_errCode, wx_code, wx_state, wx_lang, wx_transaction.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				Bundle extras = intent.getExtras();
				if (extras == null || !extras.containsKey("wx_type")) {
					return false;
				}
				int type = extras.getInt("wx_type");
				BaseResp resp = new BaseResp(type);
				if (type == ConstantsAPI.COMMAND_SENDAUTH) {
					SendAuth.Resp auth = new SendAuth.Resp();
					auth.code = extras.getString("wx_code");
					auth.state = extras.getString("wx_state");
					auth.lang = extras.getString("wx_lang");
					auth.transaction = extras.getString("wx_transaction");
					resp = auth;
				}
				resp.errCode = extras.getInt("wx_errCode");
				handler.onResp(resp);
				return true;
			}
		};
	}
}

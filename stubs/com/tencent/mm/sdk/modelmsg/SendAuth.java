// Stand-in for the WeChat SDK's login answer (the SDK is not served under this package).
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class SendAuth {

	public static class Resp extends BaseResp {
		public String code;
		public String state;
		public String lang;
		public String transaction;

		public Resp() {
			super(ConstantsAPI.COMMAND_SENDAUTH);
		}
	}
}

// Stand-in for the WeChat SDK's answer from WeChat (the SDK is not served under this package).
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
	public int errCode;
	private final int mType;

	public interface ErrCode {
		int ERR_OK = 0;
	}

	public BaseResp(int type) {
		mType = type;
	}

	public int getType() {
		return mType;
	}
}

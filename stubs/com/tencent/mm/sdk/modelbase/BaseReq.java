// Stand-in for the WeChat SDK's request from WeChat (the SDK is not served under this package).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
	public abstract int getType();
}

// Stand-in for the 37 channel SDK's result listener (the SDK is not served).
package com.sqwan.msdk.api;

import android.os.Bundle;

public interface SQResultListener {
	void onSuccess(Bundle bundle);

	void onFailture(int code, String msg);
}

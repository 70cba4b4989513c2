/*
 * Checks that BaseWXEntryActivity, created with an intent the stub WeChat API reads, sends a login
 * answer to the login callback and a pay answer to the pay callback. It also checks that the
 * activity finishes every time. answer sets only the callback that matches the type and leaves the
 * other null. It returns what reached the callback, or null if none did.
 */
package cc.sylerel.framework.recharge.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseWXEntryActivityTest {
	private String mResult;

	/** Starts the activity with WeChat's answer, checks that it finishes, and tells what a callback got. */
	private String answer(int type, int errCode) {
		mResult = null;
		WXManager.WXAPI = WXAPIFactory.createWXAPI(null, "wx1001");
		WXManager.WxCallback callback = new WXManager.WxCallback() {
			@Override
			public void onFinished(int code, JSONObject data) {
				mResult = code + " " + data;
			}
		};
		// Leaving the other callback null makes an answer sent to the wrong callback show up as a
		// null result.
		WXManager.setWxLoginCallback(type == ConstantsAPI.COMMAND_SENDAUTH ? callback : null);
		WXManager.setWxPayCallback(type == ConstantsAPI.COMMAND_PAY_BY_WX ? callback : null);
		Intent intent = new Intent().putExtra("wx_type", type).putExtra("wx_errCode", errCode)
				.putExtra("wx_code", "c0de").putExtra("wx_state", "st");
		assertTrue(Robolectric.buildActivity(BaseWXEntryActivity.class, intent).create().get().isFinishing());
		return mResult;
	}

	@Test
	public void loginAnswerReachesTheLoginCallback() {
		assertEquals("0 {\"state\":\"st\",\"code\":\"c0de\"}", answer(ConstantsAPI.COMMAND_SENDAUTH, 0));
		// A non-zero errCode keeps the code but gives an empty data object.
		assertEquals("-2 {}", answer(ConstantsAPI.COMMAND_SENDAUTH, -2));
	}

	@Test
	public void payAnswerReachesThePayCallback() {
		assertEquals("0 {\"success\":0}", answer(ConstantsAPI.COMMAND_PAY_BY_WX, 0));
		// A failed payment gives code -1 and a false key, whatever the errCode was (here -2).
		assertEquals("-1 {\"false\":-1}", answer(ConstantsAPI.COMMAND_PAY_BY_WX, -2));
		// A type that is neither login nor pay reaches no callback, but the activity still
		// finishes.
		assertEquals(null, answer(ConstantsAPI.COMMAND_LAUNCH_BY_WX, 0));
	}
}

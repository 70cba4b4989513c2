/*
 * Runs the plugin end to end under Robolectric, as a game would, and prints the results instead of
 * asserting them. A local PlatformServer answers on the settings' URL, a plain activity hosts the
 * plugin, and each ProxyPluginSDK job is called in turn. Jobs that reach the server are followed
 * by await, so their main-thread callbacks run before the next step reads AkSDKConfig. The WeChat
 * part starts BaseWXEntryActivity twice, with intents that the stub API turns into a login answer
 * and then a pay answer.
 */
package cc.raltato.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.bean.AkPayParam;
import cc.sylerel.framework.bean.AkRoleParam;
import cc.sylerel.framework.recharge.wxapi.BaseWXEntryActivity;
import cc.sylerel.framework.recharge.wxapi.WXManager;
import cc.sylerel.openapi.AkSDK;

import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.PlatformServer;

/** The game's part: starts the plugin on a plain activity and runs each job, printing what comes back. */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

	/** Waits for the platform server's answer to reach the main thread, and runs it. */
	static void await() throws Exception {
		// The first idle runs whatever is already queued. The loop then sleeps in 10 ms steps, at
		// most 500 times (about 5 s), while the looper stays empty, that is, until the post thread
		// queues its callback. The last idle runs that callback.
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void play() throws Exception {
		// Orders get pay type 1 and no channels. The server is stopped at the end because each
		// start binds the same host and port.
		HttpServer server = PlatformServer.start(1);
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		WXManager.WxCallback print = new WXManager.WxCallback() {
			@Override
			public void onFinished(int code, JSONObject data) {
				System.out.println("WeChat " + code + " " + data);
			}
		};
		AkSDK.getInstance().init(game, new AkSDK.ResultCallback() {
			@Override
			public void onResult(int code, JSONObject data) {
				System.out.println("result " + code + " " + data);
			}
		});
		ProxyPluginSDK sdk = ProxyPluginSDK.getInstance();
		sdk.initChannelSDK();
		sdk.login();
		await();
		System.out.println("logged in: uid " + AkSDKConfig.sUid + ", account " + AkSDKConfig.sAccount);

		// Without a role here, the role calls send nothing to the channel.
		AkSDKConfig.onEnterRoleInfo = new AkRoleParam("s1", "Server 1", "r9", "Hero", 12, "1700000000", "1700000100");
		sdk.createRole();
		sdk.enterGame();
		sdk.roleUpLevel();
		sdk.localpay(new AkPayParam(6f, "60 gems", "s1", "Server 1", "r9", "Hero", 12));
		await();

		sdk.openCustomerserviceCenter();
		System.out.println("started " + shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		System.out.println("back key handled: " + sdk.onBackPressed() + ", exit dialog showing: "
				+ ShadowAlertDialog.getLatestDialog().isShowing());
		sdk.onPause();
		sdk.onResume();
		sdk.logout();

		WXManager.WXAPI = WXAPIFactory.createWXAPI(game, "wx1001");
		WXManager.setWxLoginCallback(print);
		WXManager.setWxPayCallback(print);
		// The same intent is reused. The second putExtra replaces wx_type, so the pay answer still
		// carries the login code and state.
		Intent answer = new Intent().putExtra("wx_errCode", 0).putExtra("wx_code", "wxcode1").putExtra("wx_state", "login");
		Robolectric.buildActivity(BaseWXEntryActivity.class, answer.putExtra("wx_type", ConstantsAPI.COMMAND_SENDAUTH)).create();
		Robolectric.buildActivity(BaseWXEntryActivity.class, answer.putExtra("wx_type", ConstantsAPI.COMMAND_PAY_BY_WX)).create();
		server.stop(0);
	}
}

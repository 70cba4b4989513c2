/*
 * Checks ProxyPluginSDK against the SQwanCore stub and a local PlatformServer. Each result is read
 * through the AkSDK callback, which keeps the last code and data. setUp starts the server with pay
 * type 1, builds a fresh activity and clears the shared login, role and paid state, then
 * initialises. Every test therefore begins initialised and logged out. Calls that reach the server
 * are followed by GameExample.await. The codes the tests expect are 1 for init or login success, 2
 * for init failure, 7 for logout, 9 for a paid order and 11 for a failed payment.
 */
package cc.raltato.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.bean.AkPayParam;
import cc.sylerel.framework.bean.AkRoleParam;
import cc.sylerel.framework.extend.AkCustomerAct;
import cc.sylerel.framework.recharge.AkRechargeSelectActivity;
import cc.sylerel.openapi.AkSDK;

import com.sqwan.msdk.SQwanCore;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import server.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class ProxyPluginSDKTest {
	/**
	 * ProxyPluginSDK and SQwanCore are process-wide singletons whose state carries over between
	 * tests. That is why setUp resets the fields the tests depend on.
	 */
	private final ProxyPluginSDK sdk = ProxyPluginSDK.getInstance();
	private final SQwanCore channel = SQwanCore.getInstance();
	private final AkPayParam pay = new AkPayParam(6f, "60 gems", "s1", "Server 1", "r9", "Hero", 12);
	private int code;
	private JSONObject data;
	private Activity game;
	private HttpServer server;

	@Before
	public void setUp() throws Exception {
		server = PlatformServer.start(1);
		game = Robolectric.buildActivity(Activity.class).setup().get();
		AkSDK.getInstance().init(game, new AkSDK.ResultCallback() {
			@Override
			public void onResult(int resultCode, JSONObject resultData) {
				code = resultCode;
				data = resultData;
			}
		});
		// The chained assignment sets both fields to an empty string.
		AkSDKConfig.sUid = AkSDKConfig.sToken = "";
		AkSDKConfig.onEnterRoleInfo = null;
		AkSDKConfig.getInstance().setIsLogin(false);
		channel.paid = false;
		sdk.initChannelSDK();
	}

	@After
	public void tearDown() {
		// Stopping the server frees its address for the next test's start.
		server.stop(0);
	}

	private void login() throws Exception {
		sdk.login();
		GameExample.await();
	}

	@Test
	public void initReportsTheGameIdsOrFailsWithoutActivity() throws Exception {
		// The init in setUp has already reported code 1, with the ids from the test settings file
		// and the host activity's package.
		assertEquals(1, code);
		assertEquals("1001 37 3701 cc.raltato.game", data.getString("game_id") + " " + data.getString("partner_id")
				+ " " + data.getString("channel_id") + " " + data.getString("game_pkg"));
		assertTrue(AkSDKConfig.getInstance().isInit());

		// This keeps the same callback, so the failure code from a null activity still reaches
		// this test.
		AkSDK.getInstance().init(null, AkSDK.getInstance().getResultCallback());
		sdk.initChannelSDK();
		assertEquals(2, code);
		assertFalse(AkSDKConfig.getInstance().isInit());
	}

	@Test
	public void loginKeepsTheServersUserAndFailsWithTheServerDown() throws Exception {
		login();
		assertTrue(AkSDKConfig.getInstance().isLogin());
		// The pattern expects a uid of two numbers joined by '_', and an account of 37_ followed
		// by the uid's second number (the \\1 back-reference). It then expects a token of word
		// characters.
		assertTrue((AkSDKConfig.sUid + " " + AkSDKConfig.sAccount + " " + AkSDKConfig.sToken).matches("\\d+_(\\d+) 37_\\1 \\w+"));

		// With no server, the login post fails and the login flag stays false.
		server.stop(0);
		AkSDKConfig.getInstance().setIsLogin(false);
		sdk.login();
		GameExample.await();
		assertFalse(AkSDKConfig.getInstance().isLogin());
	}

	@Test
	public void logoutReportsTheLastLoginOnceAndOnBackToLoginOrSwitch() throws Exception {
		login();
		String uid = AkSDKConfig.sUid;
		// This calls the listener the SDK registered with the stub, as the channel would on a
		// switch. The stub's login count rises, so the uid changes, and the callback's data
		// carries the previous uid.
		channel.login(game, channel.switchAccountListener);
		GameExample.await();
		assertEquals(uid, data.getString("uid"));
		assertFalse(uid.equals(AkSDKConfig.sUid));
		sdk.logout();
		assertEquals(7, code);
		assertEquals(AkSDKConfig.sUid + AkSDKConfig.sAccount, data.getString("uid") + data.getString("account"));
		// A second logout reports an empty uid, so each login is reported only once.
		sdk.logout();
		assertEquals("", data.getString("uid"));

		// code is reset first, so the assert below cannot pass on the earlier 7.
		code = 0;
		channel.backToGameLoginListener.onSuccess(null);
		assertEquals(7, code);
	}

	@Test
	public void roleDataReachesTheChannelOnlyWithRoleInfo() {
		// roleInfo is cleared so the assert shows that no role call reached the stub without
		// onEnterRoleInfo.
		channel.roleInfo = null;
		sdk.createRole();
		sdk.enterGame();
		sdk.roleUpLevel();
		assertNull(channel.roleInfo);

		AkSDKConfig.onEnterRoleInfo = new AkRoleParam("s1", "Server 1", "r9", "Hero", 12, "1700000000", "1700000100");
		sdk.createRole();
		assertEquals("creatRoleInfo 12 1700000000", channel.roleCall + " " + channel.roleInfo.get("roleLevel")
				+ " " + channel.roleInfo.get("roleCTime"));
		sdk.enterGame();
		assertEquals("submitRoleInfo r9 false", channel.roleCall + " " + channel.roleInfo.get("roleId")
				+ " " + channel.roleInfo.containsKey("roleCTime"));
		sdk.roleUpLevel();
		assertEquals("upgradeRoleInfo 1700000100", channel.roleCall + " " + channel.roleInfo.get("roleLevelMTime"));
	}

	@Test
	public void payWithoutLoginLogsInInstead() throws Exception {
		// Paying before login is expected to log in instead and report code 1.
		sdk.localpay(pay);
		GameExample.await();
		assertTrue(AkSDKConfig.getInstance().isLogin());
		assertEquals(1, code);
	}

	@Test
	public void payTypeOnePaysTheServersOrderAtTheChannelOrFails() throws Exception {
		login();
		sdk.localpay(pay);
		GameExample.await();
		// With paid false, the stub fails the payment after the server's order id is stored, so
		// the code is 11.
		assertEquals(11, code);
		assertTrue(pay.getOrderID().startsWith("AK"));

		channel.paid = true;
		sdk.localpay(pay);
		GameExample.await();
		assertEquals(9, code);

		// With no server, no order is made, and the failure code is again 11.
		server.stop(0);
		sdk.localpay(pay);
		GameExample.await();
		assertEquals(11, code);
	}

	@Test
	public void payTypeTwoListsTheServersChannels() throws Exception {
		// The server from setUp must be stopped first, because the new one binds the same address.
		server.stop(0);
		server = PlatformServer.start(2, "alipay", "wechat");
		login();
		sdk.localpay(pay);
		GameExample.await();
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(AkRechargeSelectActivity.class.getName(), intent.getComponent().getClassName());
		// The activity is built from the started intent. Its content view is the list of the
		// server's channels, in the order the server gave them.
		ListView list = (ListView) shadowOf(Robolectric.buildActivity(AkRechargeSelectActivity.class, intent)
				.setup().get()).getContentView();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("wechat", list.getAdapter().getItem(1));
	}

	@Test
	public void customerServiceShowsTheContact() {
		sdk.openCustomerserviceCenter();
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(AkCustomerAct.class.getName(), intent.getComponent().getClassName());
		TextView contact = (TextView) shadowOf(Robolectric.buildActivity(AkCustomerAct.class, intent)
				.setup().get()).getContentView();
		// The text must equal the AK_CUSTOMER_SERVICE value in the test settings file.
		assertEquals("客服QQ: 800012345", contact.getText().toString());
	}

	@Test
	public void backKeyAsksAndCancelKeepsTheGame() {
		assertTrue(sdk.onBackPressed());
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Cancel calls the stub's onFailture, so the game activity must not finish.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling runs any work the click posted before the activity is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(game.isFinishing());
	}

	@Test
	public void lifecycleReachesTheChannel() {
		// The log is cleared so lines from earlier tests don't count. Each of the eight calls
		// below adds one line under the stub's tag.
		ShadowLog.clear();
		sdk.onStart();
		sdk.onRestart();
		sdk.onResume();
		sdk.onPause();
		sdk.onStop();
		sdk.onNewIntent(new Intent());
		sdk.onActivityResult(1, 0, null);
		sdk.onDestroy();
		assertEquals(8, ShadowLog.getLogsForTag("SQwanCore").size());
	}
}

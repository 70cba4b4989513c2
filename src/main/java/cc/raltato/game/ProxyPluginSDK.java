/*
 * Bridges the AkSDK framework to SQwanCore through a singleton. initChannelSDK loads the app id
 * and key and initialises SQwanCore. login runs the channel login, then loginVerifyToken checks
 * the returned gid, pid and token with the server before marking the user logged in. Outcomes
 * reach the framework's result callback as numeric codes: 1 and 2 for init, 7 for logout, 9 and 11
 * for payment. mUid and mAccount cache the verified user so logout can report who left, and
 * account switches and back-to-login events both log out first. The lifecycle methods forward to
 * SQwanCore.
 */
package cc.raltato.game;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.bean.AkPayParam;
import cc.sylerel.framework.bean.AkRoleParam;
import cc.sylerel.framework.extend.AkCustomerAct;
import cc.sylerel.framework.plugin.AKStatistics;
import cc.sylerel.framework.recharge.AkPayChannelList;
import cc.sylerel.framework.recharge.AkRechargeSelectActivity;
import cc.sylerel.framework.util.AKHttpUtil;
import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.PlatformConfig;
import cc.sylerel.framework.util.StringUtil;
import cc.sylerel.openapi.AkSDK;

import com.sqwan.msdk.SQwanCore;
import com.sqwan.msdk.api.SQResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProxyPluginSDK {
	/**
	 * Created on the first getInstance call and kept from then on.
	 */
	private static ProxyPluginSDK instance = null;
	private static final String TAG = "37Game";
	/**
	 * mAppId is sent as cp_appid in every token check, while mAppKey is used only by
	 * SQwanCore.init; both stay null until initChannelSDK runs.
	 */
	private String mAppId;
	private String mAppKey;
	/**
	 * Filled from AkSDKConfig after a successful token check and reset to empty, not null, by
	 * logout.
	 */
	private String mUid = "";
	private String mAccount = "";

	private ProxyPluginSDK() {

	}

	public static ProxyPluginSDK getInstance() {
		if (instance == null) {
			instance = new ProxyPluginSDK();
		}
		return instance;
	}

	public void init() {

	}

	public void initChannelSDK() {

		// Both keys default to an empty string when PlatformConfig lacks them.
		mAppId = PlatformConfig.getInstance().getData("appId", "");
		mAppKey = PlatformConfig.getInstance().getData("appKey", "");
		PlatformConfig.getInstance().getData("orientation", "1"); // 横屏｜竖屏
		// Init completes asynchronously: success sets the init flag and sends code 1, failure
		// clears it and sends code 2, each with the same game, partner, channel and package
		// payload.
		SQwanCore.getInstance().init(AkSDK.getInstance().getActivity(), mAppKey,
				new SQResultListener() {
					@Override
					public void onSuccess(Bundle bundle) {
						e(TAG, "初始化完成");
						AkSDKConfig.getInstance().setIsInit(true);

						JSONObject initInfo = new JSONObject();
						try {
							initInfo.put("game_id", AkSDKConfig.AK_GAMEID);
							initInfo.put("partner_id", AkSDKConfig.AK_PARTNERID);
							initInfo.put("channel_id", AkSDKConfig.AK_CHANNEL_ID);
							initInfo.put("game_pkg", PlatformConfig.getInstance().getData("AK_GAME_PKG", ""));
						AkSDK.getInstance().getResultCallback().onResult(1, initInfo);
						} catch (JSONException e1) {
							// onResult sits inside the try, so if any put throws, the game never
							// gets an init result.
							e1.printStackTrace();
						}
					}

					@Override
					public void onFailture(int code, String msg) {
						e(TAG, "初始化失败");
						AkSDKConfig.getInstance().setIsInit(false);
						JSONObject initInfo = new JSONObject();
                        try {
                            initInfo.put("game_id", AkSDKConfig.AK_GAMEID);
                            initInfo.put("partner_id", AkSDKConfig.AK_PARTNERID);
                            initInfo.put("channel_id", AkSDKConfig.AK_CHANNEL_ID);
                            initInfo.put("game_pkg", PlatformConfig.getInstance().getData("AK_GAME_PKG", ""));
                        AkSDK.getInstance().getResultCallback().onResult(2, initInfo);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
					}
				});

		// A switch from the floating window first sends code 7 for the old user, then verifies the
		// new token the same way login does, so the game sees the logout before the new login
		// state.
		SQwanCore.getInstance().setSwitchAccountListener(new SQResultListener() {
			@Override
			public void onSuccess(Bundle bundle) {
				e(TAG, "悬浮窗切换账号成功:"
						+ "\n gid:" + bundle.getString("gid") + "\n pid:" + bundle.getString("pid"));
				logout();
				SortedMap<String, String> parameters = new TreeMap<String, String>();
				parameters.put("cp_appid", mAppId);
				parameters.put("cp_gid", bundle.getString("gid"));
				parameters.put("cp_pid", bundle.getString("pid"));
				parameters.put("cp_token", bundle.getString("token"));
				loginVerifyToken(parameters);
			}

			@Override
			public void onFailture(int code, String msg) {
				e(TAG, "悬浮窗切换账号失败:\n msg=" + msg);
			}
		});

		// This only logs out; no new login is started here.
		SQwanCore.getInstance().setBackToGameLoginListener(new SQResultListener() {

			@Override
			public void onSuccess(Bundle bundle) {
				e(TAG, "重置游戏状态，回到游戏的登录界面，用户需要重新登录");
				//回到登录界面重新登录
				logout();
			}

			@Override
			public void onFailture(int code, String msg) {

			}
		});

	}

	// SDK登录
	public void login() {
		e("登录", "result game37 开始登陆");
		// Channel login alone does not set the login flag; only a successful loginVerifyToken
		// does.
		SQwanCore.getInstance().login(AkSDK.getInstance().getActivity(),
				new SQResultListener() {
					@Override
					public void onSuccess(Bundle bundle) {
						e(TAG, "登录成功:" + "\n gid:"
								+ bundle.getString("gid") + "\n pid:" + bundle.getString("pid"));

						// The TreeMap keeps the keys sorted as cp_appid, cp_gid, cp_pid, cp_token,
						// matching the SortedMap that authLogin takes.
						SortedMap<String, String> parameters = new TreeMap<String, String>();
						parameters.put("cp_appid", mAppId);
						parameters.put("cp_gid", bundle.getString("gid"));
						parameters.put("cp_pid", bundle.getString("pid"));
						parameters.put("cp_token", bundle.getString("token"));
						loginVerifyToken(parameters);
					}

					@Override
					public void onFailture(int code, String msg) {
						e(TAG, "登录失败："+code+ " "+msg);
					}
				});
	}

	/**
	 * On success, uid and account are read from AkSDKConfig.sUid and sAccount rather than from
	 * data, and the login flag is set. On failure the message is only logged, and no result code
	 * reaches the game.
	 */
	public void loginVerifyToken(SortedMap<String, String> parameters) {
		AKHttpUtil.authLogin(parameters, new AKHttpUtil.SuccessCallback() {

			@Override
			public void onSuccess(JSONObject data) {
				e("loginVerifyToken", "onSuccess data: " + data);
				mUid = AkSDKConfig.sUid;
				mAccount = AkSDKConfig.sAccount;
				AkSDKConfig.getInstance().setIsLogin(true);


			}

			@Override
			public void onFaile(String msg) {
				e("loginVerifyToken", "onFaile msg: " + msg);
			}
		});
	}

	// 登出
	public void logout() {
		// Sends code 7 even when no one is logged in, in which case uid and account are empty
		// strings.
		JSONObject js = new JSONObject();
		try {
			js.put("uid", mUid);
			js.put("account", mAccount);
			// The cache is cleared only after both values are copied into js, so the payload still
			// carries the old user.
			mUid = "";
			mAccount = "";
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AkSDK.getInstance().getResultCallback().onResult(7, js);
	}

	/**
	 * 创建角色数据上传
	 */
	public void createRole() {
		// Does nothing until AkSDKConfig.onEnterRoleInfo is set; all three role reports read this
		// same cached role.
		if (AkSDKConfig.onEnterRoleInfo != null) {
			AkRoleParam param = AkSDKConfig.onEnterRoleInfo;
            HashMap<String, String> infos = new HashMap<String, String>();
            infos.put("serverId", param.getServerId());
            infos.put("serverName", param.getServerName());
            infos.put("roleId", param.getRoleId());
            infos.put("roleName", param.getRoleName());
            infos.put("roleLevel", param.getRoleLevel() + "");
            // Balance, party name and VIP level are always sent as these fixed values, not taken
            // from the role.
            infos.put("balance", "0");
            infos.put("partyName", "");
            infos.put("vipLevel", "0");
            infos.put("roleCTime", param.getRoleCreateTime());
            infos.put("roleLevelMTime", param.getRoleLevelTime());
            SQwanCore.getInstance().creatRoleInfo(infos);
            e(TAG, "角色创建数据已上传");
		}
	}

	//进入游戏
	public void enterGame() {
		if (AkSDKConfig.onEnterRoleInfo != null) {
			AkRoleParam param = AkSDKConfig.onEnterRoleInfo;
			// Unlike the create and level-up reports, entering the game sends no roleCTime or
			// roleLevelMTime.
			HashMap<String, String> infos = new HashMap<String, String>();
            infos.put("serverId", param.getServerId());
            infos.put("serverName", param.getServerName());
            infos.put("roleId", param.getRoleId());
            infos.put("roleName", param.getRoleName());
            infos.put("roleLevel", param.getRoleLevel() + "");
            infos.put("balance", "0");
            infos.put("partyName", "");
            infos.put("vipLevel", "0");
            SQwanCore.getInstance().submitRoleInfo(infos);
            e(TAG, "角色进入游戏数据已上传");
		}
	}

	//角色升级
	public void roleUpLevel() {
		if (AkSDKConfig.onEnterRoleInfo != null) {
			AkRoleParam param = AkSDKConfig.onEnterRoleInfo;
            HashMap<String, String> infos = new HashMap<String, String>();
            infos.put("serverId", param.getServerId());
            infos.put("serverName", param.getServerName());
            infos.put("roleId", param.getRoleId());
            infos.put("roleName", param.getRoleName());
            infos.put("roleLevel", param.getRoleLevel() + "");
            infos.put("balance", "0");
            infos.put("partyName", "");
            infos.put("vipLevel", "0");
            infos.put("roleCTime", param.getRoleCreateTime());
            infos.put("roleLevelMTime", param.getRoleLevelTime());
            SQwanCore.getInstance().upgradeRoleInfo(infos);
            e(TAG, "角色升级数据已上传");
		}
	}
	
	/**
	 * 用户中心充值
	 */
	public void localpay(AkPayParam param){
		
		// Without a stored uid and token, no order is created; login starts instead and this
		// payment request is dropped, so paying must be requested again after login.
		if (!TextUtils.isEmpty(AkSDKConfig.sUid) && !TextUtils.isEmpty(AkSDKConfig.sToken)) {
			// The server reply gives the order id and a payType that picks the payment route.
			AKHttpUtil.payOrderId(AkSDK.getInstance().getActivity(), AkSDKConfig.sUid, param,
					new AKHttpUtil.SuccessCallback() {

						@Override
						public void onSuccess(JSONObject data) {
							// A reply without orderId leaves an empty order id on param.
							String orderId = "";
							try {								
								if(data.has("orderId")){
									orderId = data.getString("orderId");
								}								
								param.setOrderID(orderId);
								param.setCreteTime(System.currentTimeMillis());
								// payType defaults to 1. Both 1 and any unknown value go straight
								// to SdkPay, 2 opens the channel picker, and 3 does nothing.
								int payType = 1;//支付渠道												
								if(data.has("payType")){
									payType = data.getInt("payType");
								}								
								switch(payType){										
								case 1://不带支付渠道选择的										
									if(data.has("order_info")){
										data.getString("order_info");
									}									
									SdkPay(param);
									break;
								case 2:
									AKLogUtil.d(data.toString());

									// A missing payChannel gives an empty list; each entry is cast
									// to String, so a non-string entry throws ClassCastException.
									JSONArray payChannels = null;
									if(data.has("payChannel")){
										payChannels = data.getJSONArray("payChannel");
									}else{
										payChannels= new JSONArray();
									}

									ArrayList<String> channelList = new ArrayList<String>();
									for(int i =0; i<payChannels.length();i++){
										channelList.add(i,(String)payChannels.get(i));
									}
									
									AkPayChannelList.setServerPayList(channelList);			
									
				        			// param is handed over through a static setter before the
				        			// picker activity starts.
				        			Intent intent = new Intent(AkSDK.getInstance().getActivity(),AkRechargeSelectActivity.class);
				        			AkRechargeSelectActivity.setAkPayParam(param);
				        			AkSDK.getInstance().getActivity().startActivity(intent);
				        			break;
								case 3:
									break;
								default:
									SdkPay(param);
									break;
								}						
							} catch (JSONException e) {												
								e.printStackTrace();
							}
						}

						@Override
						public void onFaile(String msg) {
							// A failed order request reports code 11 and never reaches SdkPay.
							AkSDK.getInstance().getResultCallback().onResult(11, StringUtil.toJSON("{msg:'支付失败'}"));
						}
					});
		} else {
			login();
		}		
	}
	
	/**
	 * Records the payment-start statistics, then calls SQwanCore.pay with the order id passed both
	 * as the order and as the extra value.
	 */
	public void SdkPay(AkPayParam param){
		e("SdkPay", "param: " + param);
		AKStatistics.getInstance().setPaymentStart(param.getOrderID(), "37手游", "CNY",
				param.getPrice());
		AKStatistics.getInstance().setGamePaymentStart(AkSDKConfig.onEnterRoleInfo, param, param.getOrderID(), "37手游", "CNY",
				param.getPrice(), 0.0f, param.getProductName(), 1);
		// AK_VIRTUALCURRENCY_RATE defaults to 10; a non-numeric value throws NumberFormatException
		// before pay is called.
		int rate = Integer.parseInt(PlatformConfig.getInstance().getData("AK_VIRTUALCURRENCY_RATE","10"));
		SQwanCore.getInstance().pay(AkSDK.getInstance().getActivity(),
				param.getOrderID(), param.getProductName(),
				param.getProductName(), param.getServerId(),
				param.getServerName(), param.getOrderID(), param.getRoleId(),
				param.getRoleName(), param.getRoleLevel(), param.getPrice(),
				rate, new SQResultListener() {

					@Override
					public void onSuccess(Bundle bundle) {
						e(TAG, "成功发起充值请求(充值结果以服务端为准): " + bundle.toString());
						// Code 9 means SQwanCore accepted the request, not that payment settled.
						// Completed-payment statistics are recorded only when a role is cached.
						AkSDK.getInstance().getResultCallback().onResult(9, StringUtil.toJSON("{msg:'支付成功'}"));
						if (AkSDKConfig.onEnterRoleInfo != null) {    
							AKStatistics.getInstance().setPayment(param.getOrderID(), "game37", "CNY",
									param.getPrice());
				            AKStatistics.getInstance().setGamePayment(AkSDKConfig.onEnterRoleInfo, param, param.getOrderID(), "game37", "CNY",
									param.getPrice(), 0.0f, param.getProductName(),1);
				        }
						
					}

					// 订单提交失败
					@Override
					public void onFailture(int code, String msg) {
						AkSDK.getInstance().getResultCallback().onResult(11, StringUtil.toJSON("{msg:'支付失败'}"));
					}
				});
	}
	
	

	/** 调起客户中心 **/
	public void openCustomerserviceCenter() {
		if(AkSDK.getInstance().getActivity()!=null){  
    		Intent intent = new Intent(AkSDK.getInstance().getActivity(), AkCustomerAct.class);  
    		AkSDK.getInstance().getActivity().startActivity(intent);  
    	}
	}

	// 返回键处理
	public boolean onBackPressed() {
		// Returns true at once, because the dialog is asynchronous; confirming it finishes the
		// activity and kills the process.
		SQwanCore.getInstance().showExitDailog(AkSDK.getInstance().getActivity(),
				new SQResultListener() {
					@Override
					public void onSuccess(Bundle bundle) {
						AkSDK.getInstance().getActivity().finish();
						android.os.Process.killProcess(android.os.Process
								.myPid());
						System.exit(0);
					}

					@Override
					public void onFailture(int code, String msg) {
					}
				});

		return true;
	}

	public void onCreate(final Bundle savedInstanceState) {
		
	}

	/**
	 * The host activity must call each of these forwarding methods at the matching lifecycle point
	 * so that SQwanCore sees the same events.
	 */
	public void onStart() {
		SQwanCore.getInstance().onStart();
	}

	public void onRestart() {
		SQwanCore.getInstance().onRestart();
	}

	public void onResume() {
		SQwanCore.getInstance().onResume();
	}

	public void onPause() {
		SQwanCore.getInstance().onPause();
	}

	public void onStop() {
		SQwanCore.getInstance().onStop();
	}

	public void onDestroy() {
		SQwanCore.getInstance().onDestroy();
	}

	public void onNewIntent(Intent newIntent) {
		SQwanCore.getInstance().onNewIntent(newIntent);
	}

	public void onConfigurationChanged(Configuration newConfig){
		
	}

	/**
	 * Activity results are passed through unchanged so SQwanCore can handle its own requests.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		SQwanCore.getInstance().onActivityResult(requestCode, resultCode, data);
	}
	
	
	/**
	 * Logs at error level whatever the message's importance, and is used for most of this class's
	 * logging.
	 */
	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

}

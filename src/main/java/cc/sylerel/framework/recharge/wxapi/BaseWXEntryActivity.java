/*
 * Receives callbacks from the WX API. onCreate and onNewIntent hand the intent to WXManager.WXAPI,
 * which calls back onReq or onResp. onResp sends login and pay results to callbacks held by
 * WXManager, logs the other types, and then finishes.
 */
package cc.sylerel.framework.recharge.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cc.sylerel.framework.util.AKLogUtil;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseWXEntryActivity extends Activity implements IWXAPIEventHandler{
	
	
	@Override
	public void onReq(BaseReq req) {
		
		// With no cases, every incoming request is ignored.
		switch (req.getType()) {
		}
		
	}
	
	@Override
	public void onResp(BaseResp resp) {
		switch (resp.getType()) {
		case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX: //微信请求App提供内容， 需要app提供内容后使用sendResp返回
			AKLogUtil.d("COMMAND_GETMESSAGE_FROM_WX");
			break;
			
		case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX://获取微信传递过来的内容，消息内容
			AKLogUtil.d("COMMAND_SHOWMESSAGE_FROM_WX");
			break;
			
		case ConstantsAPI.COMMAND_LAUNCH_BY_WX://启动第三方App响应，当登陆微信启动第三方应用时，会收到这个请求
			AKLogUtil.d("COMMAND_LAUNCH_BY_WX");
			break;
			
		case ConstantsAPI.COMMAND_SENDAUTH://登陆请求响应结果
			AKLogUtil.d("COMMAND_SENDAUTH");
			WxLoginResult(resp);
			break;
			
		case ConstantsAPI.COMMAND_PAY_BY_WX://支付结果
			AKLogUtil.d("COMMAND_PAY_BY_WX");
			WxPayResult(resp);
			break;
			
		default:
			break;
		}
		
		// The activity finishes after every response, handled or not, so it never stays open.
		finish();
	}
	
	public void WxLoginResult(BaseResp resp){
		JSONObject respJson = new JSONObject();
		
		// The login callback runs for every errCode; only ERR_OK fills in state, code, lang and
		// transaction, and any other code leaves the object empty.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			SendAuth.Resp authResp = (SendAuth.Resp)resp;
			
			try {
				respJson.put("state", authResp.state);
				respJson.put("code", authResp.code);
				respJson.put("lang", authResp.lang);				
				respJson.put("transaction", authResp.transaction);				
			} catch (JSONException e) {				
				e.printStackTrace();
			}
			
		default:
			break;
		}
		WXManager.getWxLoginCallback().onFinished(resp.errCode, respJson);

	}
	
	public void WxPayResult(BaseResp resp){
		
		AKLogUtil.d("WxPayResult"+resp.errCode);
		JSONObject js = new JSONObject();
		// The callback gets 0 for ERR_OK and -1 for every other errCode, including a cancel.
		if(resp.errCode == BaseResp.ErrCode.ERR_OK){		  
		  try 
		  {
			js.put("success",0);
		  } catch (JSONException e) {
			e.printStackTrace();
		  }
		  WXManager.getWxPayCallback().onFinished(0, js);
		  						
		}else{				
		  try 
		  {
			js.put("false",-1);
		  } catch (JSONException e) {
			e.printStackTrace();
		  }			
		  WXManager.getWxPayCallback().onFinished(-1, js);
		  
		 }
		
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Intents are handled only once WXManager.WXAPI is set; otherwise, or for an intent it
		// can't handle, the activity just finishes.
		if(WXManager.WXAPI==null || !WXManager.WXAPI.handleIntent(getIntent(), this)){
			finish();
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest intent.
		setIntent(intent);		
		if(WXManager.WXAPI!=null){
			WXManager.WXAPI.handleIntent(intent, this);
		}
	}
	

	
	
}

/*
 * Receives login, wakeup, relation, share and payment callbacks from the YSDK and turns them into
 * AppActivity state changes or local broadcasts. The constructor must run first, because it stores
 * the AppActivity and the LocalBroadcastManager that sendResult and OnPayBeforeNotify depend on. A
 * successful login copies the account fields and tokens into AppActivity's static fields before
 * letting the user in. OnPayBeforeNotify later posts those same fields to the payment server.
 */
package com.tencent.tmgp.wsgdw;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.UserToken;
import com.tencent.ysdk.module.user.WakeupRet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * ShareRet is this class's own type parameter, so OnShareNotify takes whatever type the instance
 * was created with.
 */
@SuppressWarnings("unchecked")
public class YsdkCallback<ShareRet> implements UserListener, PayListener {

	public static final String LOCAL_ACTION = "com.tencent.tmgp.wsgdw";
	/**
	 * Static and set only by the constructor, so sendResult does nothing until an instance exists.
	 */
	private static LocalBroadcastManager lbm;
	
  public static AppActivity mainActivity;
	
	/**
	 * The activity must be an AppActivity, or the cast throws ClassCastException.
	 */
	YsdkCallback(Activity activity){
		mainActivity = (AppActivity)activity;
	    lbm = LocalBroadcastManager.getInstance(mainActivity.getApplicationContext());
		
	}
	
	public static void sendResult(String result)
	{
		if (lbm == null){
			return;
		}
		// Receivers registered for LOCAL_ACTION read the text under the Result extra.
		Intent localIntent = new Intent(LOCAL_ACTION);
		localIntent.putExtra("Result",result);
		Log.d("YSDK","send: " + result);
		lbm.sendBroadcast(localIntent);
	}
	
	@Override
	public void OnLoginNotify(UserLoginRet ret)
	{
	  // Flag 0 stores the login, the listed flags change nothing, and any other flag logs the user
	  // out.
	  switch(ret.flag)
	  {
	    // These failure flags leave the current login state untouched.
	    case 1002:
	    case 1003:
	    case 2000:
	    case 2001:
	    case 2002:
	    case 2004:
	    case 3100:
	      break;
	    case 0:
	    	String openId = ret.open_id;
	    	String pf = ret.pf;
	    	String pf_key = ret.pf_key;
	    	AppActivity.platform = ret.platform;
	    	AppActivity.openId = ret.open_id;
	    	AppActivity.pf = ret.pf;
	    	AppActivity.pfKey = ret.pf_key;
	    	AppActivity.logined(openId);
	  	    // Token type 1 fills QQAccessToken. Types 2 and 3 both fill AccessToken and pay_token,
	  	    // so when both appear the later one in the list wins. Type 4 and unknown types store
	  	    // nothing.
	  	    for (Object tk : ret.token) {
		      UserToken tr = (UserToken)tk;
		      switch (tr.type){
	          case 1:
	        	  AppActivity.QQAccessToken=tr.value;
	        	  break;
		        case 2:
		        	AppActivity.AccessToken=tr.value;
		        	AppActivity.pay_token = tr.value;
		          break;
		        case 3:
		          String value = tr.value;
		          long expiration = tr.expiration;
		          AppActivity.AccessToken=tr.value;
		        	AppActivity.pay_token = tr.value;
		          break;		          
		        case 4:
		          value = tr.value;
		          expiration = tr.expiration;
		          break;
	        }
	      }
	      // Runs after the loop, so AppActivity already holds the tokens when it is called.
	      AppActivity.letUserLogin();
	      break;
	    default:
	      AppActivity.letUserLogout();
	      break;
	  }
	}

	public void OnShareNotify(ShareRet ret)
	{
	  Log.d("YSDK","called");
	  // Broadcasts an empty result whatever the share outcome.
	  sendResult("");
	}

	@Override
	public void OnWakeupNotify(WakeupRet ret) {
	  Log.d("YSDK","called");
	  Log.d("YSDK", ret.toString() + ":flag:" + ret.flag);
	  Log.d("YSDK", ret.toString() + "desc:" + ret.msg);
	  Log.d("YSDK", ret.toString() + "platform:" + ret.platform);
	  AppActivity.platform = ret.platform;
	  // Platform is stored first in all cases. Then flag 0 logs in, 3303 only logs, and 3301 or
	  // any other flag logs out.
	  if (ret.flag == 0){
	    Log.d("YSDK","login success flag:"+ ret.flag);
	    AppActivity.letUserLogin();
	  }
	  else if (ret.flag == 3303) {
	    Log.d("YSDK","diff account");
	  }
	  else if (ret.flag == 3301) {
	    Log.d("YSDK","need login");
	    AppActivity.letUserLogout();
	  }
	  else {
	    Log.d("YSDK","logout");
	    AppActivity.letUserLogout();
	  }
	}

	@Override
	public void OnRelationNotify(UserRelationRet relationRet) {
	  String result = relationRet.toString();
	  Log.d("YSDK","OnRelationNotify"+ result);
	  sendResult(result);
	}

	public String OnCrashExtMessageNotify()
	{
	  Log.d("YSDK", "OnCrashExtMessageNotify called");
	  // Appends the current local time to the extra crash message.
	  SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	  return "new Upload extra crashing message for bugly on " + time.format(new Date());
	}

	public void OnPayBeforeNotify() {
	  // Eight form fields built from the login state saved in OnLoginNotify plus the current order
	  // id; checkbefore is always 1.
	  ArrayList<BasicNameValuePair> req = new ArrayList<BasicNameValuePair>();
      // Concatenating with an empty string turns platform into text.
      String plform = ""+AppActivity.platform;
	  BasicNameValuePair localBasicNameValuePair1 = new BasicNameValuePair("openid", AppActivity.openId);
	  BasicNameValuePair localBasicNameValuePair2 = new BasicNameValuePair("openkey", AppActivity.AccessToken);
      BasicNameValuePair localBasicNameValuePair3 = new BasicNameValuePair("pay_token", AppActivity.pay_token);
	  BasicNameValuePair localBasicNameValuePair4 = new BasicNameValuePair("pf", AppActivity.pf);
	  BasicNameValuePair localBasicNameValuePair5 = new BasicNameValuePair("pfkey", AppActivity.pfKey);
	  BasicNameValuePair localBasicNameValuePair6 = new BasicNameValuePair("orderid", AppActivity.Current_orderid);
	  BasicNameValuePair localBasicNameValuePair7 = new BasicNameValuePair("platform",plform);
	  BasicNameValuePair localBasicNameValuePair8 = new BasicNameValuePair("checkbefore","1");
	  req.add(localBasicNameValuePair1);
	  req.add(localBasicNameValuePair2);
      req.add(localBasicNameValuePair3);
	  req.add(localBasicNameValuePair4);
	  req.add(localBasicNameValuePair5);
	  req.add(localBasicNameValuePair6);
	  req.add(localBasicNameValuePair7);
	  req.add(localBasicNameValuePair8);

	  try
	  {
		UrlEncodedFormEntity localUrlEncodedFormEntity = new UrlEncodedFormEntity(req);
		// When the pay.url system property is set, it replaces the default endpoint. execute
		// blocks the calling thread until the server answers.
		HttpPost localHttpPost = new org.apache.http.client.methods.HttpPost(System.getProperty("pay.url", "http://203.0.113.10/payment/yybgd/callback"));
		localHttpPost.setEntity(localUrlEncodedFormEntity);
		DefaultHttpClient localDefaultHttpClient = new DefaultHttpClient();
		HttpResponse localHttpResponse = localDefaultHttpClient.execute(localHttpPost);
		mainActivity.showResponseResult(localHttpResponse);
	  }
	  catch(Exception localException)
	  {
	    // Any failure, including a network error, is only printed, and showResponseResult is then
	    // not called.
	    localException.printStackTrace();
	  }
	}

	@Override
	public void OnPayNotify(PayRet response) {
	    // Only logs the result fields.
	    Log.i("UnipayPlugAPI","UnipayCallBack \n\n"
	        + "resultCode = " +  response.ret
	        + "\npayChannel = " +  response.payChannel
	        + "\npayState = " +  response.payState
	        + "\nproviderState = " + response.provideState
	        + "\nsavetype = " +  response.extendInfo);
	    if(response.ret == 0){
	    }
		
	}
}

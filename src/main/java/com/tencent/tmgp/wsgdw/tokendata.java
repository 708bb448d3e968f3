package com.tencent.tmgp.wsgdw;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class tokendata {
	static TDGAAccount mAccount = null;
	 
	//********************** 账号登录  ********************************************************************************
	
	public static String setAccount(String AccountID) {
		
	  final String myaccount = AccountID;

		mAccount=TDGAAccount.setAccount(myaccount);
		
		return "0";		
	}
	
	public static String setAccountType(int accountType) {
		
		
		final int MYAccountType = accountType;
		
		switch (MYAccountType)	{
			case 1: 
				mAccount.setAccountType(TDGAAccount.AccountType.TYPE1);	
				break;
			case 2: 
				   mAccount.setAccountType(TDGAAccount.AccountType.TYPE2);
				break;

			case 3: 
				   mAccount.setAccountType(TDGAAccount.AccountType.TYPE3);
				break;
			case 4: 
				   mAccount.setAccountType(TDGAAccount.AccountType.TYPE4);
				break;
			case 5: 
				  mAccount.setAccountType(TDGAAccount.AccountType.TYPE5);
				break;
			case 6: 
				   mAccount.setAccountType(TDGAAccount.AccountType.TYPE6);
				break;
			case 7: 
				  mAccount.setAccountType(TDGAAccount.AccountType.TYPE7);
				break;
			case 8: 
				   mAccount.setAccountType(TDGAAccount.AccountType.TYPE8);
				break;
			case 9: 
				   mAccount.setAccountType(TDGAAccount.AccountType.TYPE9);
				break;


		}
	
		return "0";		
	}
	

	
	public static String setAccountName(String AccountName) {
		
		
		final String MyaccountName = AccountName;
		mAccount.setAccountName(MyaccountName);
	
		return "0";		
	}
	
	public static String setGender(int gender) {
		
		final int MYGender = gender;
		switch (MYGender)	{

		case 0: 
			  mAccount.setGender(TDGAAccount.Gender.FEMALE);	
			break;

		case 1: 
			   mAccount.setGender(TDGAAccount.Gender.MALE);
			break;


	}		
			  return "0";
	}
	
	public static String setAge(int age) {
		

		final int MyGame_server = age;
		mAccount.setAge(MyGame_server);
		
		return "0";		
	}
	
	public static String setGameServer(String Game_server) {
		

		final String MyGame_server = Game_server;
		mAccount.setGameServer(MyGame_server);
		
		return "0";		
	}
	
	public static String setLevel(int level) {
		

		final int MyLevel = level;
		mAccount.setLevel(MyLevel);
		
		return "0";		
	}
		
			
//****************  虚  拟  货  币  *******************************************************************************


	

	public static String onChargeRequest(String orderID, String IAPID, String currencyAmount, String currencyType, String virtualCurrencyAmount, String Payment_type) throws JSONException {
		
		final String MyorderID = orderID;
		final String Myitem = IAPID;
		final String MyCurrencyAmount = currencyAmount;
		final String MyCurrencyType = currencyType;
		final String MyVirtualCurrencyAmount = virtualCurrencyAmount;
		final String MyPayment_type = Payment_type;
double ca = Double.valueOf(MyCurrencyAmount);
double vca = Double.valueOf(MyVirtualCurrencyAmount);
		TDGAVirtualCurrency.onChargeRequest(
			MyorderID,
			Myitem,
			ca, 
			MyCurrencyType,
			vca,
			MyPayment_type);
		
		return "0";
	}
	

	 
	public static String onChargeSuccess(String orderId) throws JSONException {
        final String MyorderId = orderId;				
		
				TDGAVirtualCurrency.onChargeSuccess(MyorderId);
		
		return "0";	
	}
	
	public static String onReward(String virtualCurrencyAmount, String reason) throws JSONException {
		
		final String MyItem = virtualCurrencyAmount;
		final String MyitemNumber = reason;			
		double mya = Double.valueOf(MyItem);
						
	  TDGAVirtualCurrency.onReward(mya, MyitemNumber);
		
		return "0";	
	}
	
	
public static String onPurchase(String item, String itemNumber, String priceInVirtualCurrency) throws JSONException {
		
		final String MyItem = item;
		final String MyitemNumber = itemNumber;	
		int mb = Integer.valueOf(MyitemNumber);
		final String MypriceInVirtualCurrency = priceInVirtualCurrency;
		double myc = Double.valueOf(MypriceInVirtualCurrency);			
					
		TDGAItem.onPurchase(
		MyItem, 
		mb, 
		
		myc);
		
		return "0";	
	}
	


public static String onUse(String item, String itemNumber) throws JSONException {
	

	
	final String MyItem = item;
	final String MyitemNumber = itemNumber;			
	int mc = Integer.valueOf(MyitemNumber);
					
	TDGAItem.onUse(MyItem, mc );
	
	return "0";	
}

public static String onBegin(String missionId) {
	
	TDGAMission.onBegin(missionId);	
	
	return "0";	
}

public static String onCompleted(String missionId) {

	TDGAMission.onCompleted(missionId);	
	
	return "0";	
}

public static String onFailed(String missionId, String cause) {

	TDGAMission.onFailed(missionId,cause);	
	
	return "0";	
}

// eventjson is a flat JSON object whose entries become the event's string parameters.
public static String onEvent (String eventname, String eventjson) throws JSONException {

	final HashMap<String,String> map = new HashMap<String,String>();
	
 	final JSONObject jsonObj = new JSONObject(eventjson);
 	Iterator<?> it = jsonObj.keys();
 	while( it.hasNext() ) {
     String mykey = (String)it.next();
     String myvalue = jsonObj.getString(mykey);
     map.put(mykey, myvalue); 
 	}

		TalkingDataGA.onEvent(eventname, map);

		return "0";	
}
}

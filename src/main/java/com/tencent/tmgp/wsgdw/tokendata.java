/*
 * Static wrappers that forward account, currency, item, mission and custom-event reports to the
 * TalkingData game analytics SDK. They take numbers as strings and return "0" on completion.
 * setAccount must run before any account setter, because all of those act on the mAccount it
 * stores.
 */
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
	/**
	 * Null until setAccount runs; the setters below call it directly.
	 */
	static TDGAAccount mAccount = null;
	 
	//********************** 账号登录  ********************************************************************************
	
	public static String setAccount(String AccountID) {
		
		mAccount=TDGAAccount.setAccount(AccountID);
		
		return "0";		
	}
	
	/**
	 * Values 1 to 9 map to TYPE1 to TYPE9. Any other value sets nothing but still returns "0".
	 */
	public static String setAccountType(int accountType) {
		
		
		switch (accountType)	{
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
		
		
		mAccount.setAccountName(AccountName);
	
		return "0";		
	}
	
	public static String setGender(int gender) {
		
		// 0 sets female and 1 sets male; other values leave the gender unset.
		switch (gender)	{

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
		

		mAccount.setAge(age);
		
		return "0";		
	}
	
	public static String setGameServer(String Game_server) {
		

		mAccount.setGameServer(Game_server);
		
		return "0";		
	}
	
	public static String setLevel(int level) {
		

		mAccount.setLevel(level);
		
		return "0";		
	}
		
			
//****************  虚  拟  货  币  *******************************************************************************


	

	public static String onChargeRequest(String orderID, String IAPID, String currencyAmount, String currencyType, String virtualCurrencyAmount, String Payment_type) throws JSONException {
		
		// Amounts arrive as text and Double.valueOf parses them, so "6" becomes 6.0. A non-numeric
		// string throws NumberFormatException before anything is reported.
		TDGAVirtualCurrency.onChargeRequest(
			orderID,
			IAPID,
			Double.valueOf(currencyAmount),
			currencyType,
			Double.valueOf(virtualCurrencyAmount),
			Payment_type);
		
		return "0";
	}
	

	 
	public static String onChargeSuccess(String orderId) throws JSONException {
		TDGAVirtualCurrency.onChargeSuccess(orderId);
		
		return "0";	
	}
	
	public static String onReward(String virtualCurrencyAmount, String reason) throws JSONException {
		
	  // Parsed the same way as in onChargeRequest.
	  TDGAVirtualCurrency.onReward(Double.valueOf(virtualCurrencyAmount), reason);
		
		return "0";	
	}
	
	
public static String onPurchase(String item, String itemNumber, String priceInVirtualCurrency) throws JSONException {
		
		// itemNumber goes through Integer.valueOf, so "3" works while "2.5" throws
		// NumberFormatException; the price is parsed as a double.
		TDGAItem.onPurchase(
		item, 
		Integer.valueOf(itemNumber), 
		
		Double.valueOf(priceInVirtualCurrency));
		
		return "0";	
	}
	


public static String onUse(String item, String itemNumber) throws JSONException {
	

	
	// Uses the same integer parsing as onPurchase.
	TDGAItem.onUse(item, Integer.valueOf(itemNumber));
	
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

	// Each key's value is read with getString, which turns a number such as 3 into "3" and a
	// nested object into its JSON text. "{}" gives an empty map. Text that is not a JSON object
	// throws JSONException before any event is sent.
	final HashMap<String,String> map = new HashMap<String,String>();
	
 	final JSONObject jsonObj = new JSONObject(eventjson);
 	Iterator<String> it = jsonObj.keys();
 	while( it.hasNext() ) {
     String mykey = it.next();
     map.put(mykey, jsonObj.getString(mykey)); 
 	}

		// The event is sent once, after the whole object has been copied.
		TalkingDataGA.onEvent(eventname, map);

		return "0";	
}
}

/*
 * Carries out one action decoded from a page link. It reads the "action" field of the parameter
 * object and then does one of these: forwards the object, sometimes with added fields, to a script
 * function; starts a QR scan; closes the page; or starts a payment. An action that matches none of
 * the branches does nothing.
 */
package com.evvinia.EvviniaClient.Controller;

import android.util.Log;

import com.evvinia.EvviniaClient.R;
import com.evvinia.assist.AssistLauncher;

import org.json.JSONException;
import org.json.JSONObject;

final class HomeActionRunnable
  implements Runnable
{
  HomeActionRunnable(HomeWebViewClient webViewClient, JSONObject param)
  {
    owner = webViewClient;
    this.param = param;
  }

  private final JSONObject param;
  final HomeWebViewClient owner;

  @Override
  public final void run()
  {
    // optString returns an empty string for a missing key, so the equals checks below never see
    // null.
    String action = param.optString("action");
    Log.e("ACTION", "The action is " + action);
    // For login, getAppId becomes "1" only when appId equals the literal placeholder, otherwise
    // "0". The flag is added to the same object before it goes to the script.
    if (action.equals("login")) {
      String id = param.optString("appId");
      if (id.equals("YOUR_APP_ID")) {
        try {
			param.put("getAppId", "1");
		} catch (JSONException e) {
			e.printStackTrace();
		}
      } else {
        try {
			param.put("getAppId", "0");
		} catch (JSONException e) {
			e.printStackTrace();
		}
      }
      HomeController.callScript("PublicAccountList.onLogin", param);
    } else if (action.equals("map")) {
    	try {
			// Copies latitude and longitude into the lat and lon keys passed to the map script; a
			// missing value becomes an empty string.
			param.put("lat", param.optString("latitude"));
			param.put("lon", param.optString("longitude"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	HomeController.callScript("window.Scene.showBaseMap", param);
    } else if (action.equals("swip")) {
      HomeController.startQrScan(owner.owner);
    } else if (action.equals("setup")) {
      HomeController.callScript("Home.showSafeSet", null); //showSafeSet
    } else if (action.equals("bankcardlist")) {
      HomeController.callScript("Home.showBankCardList", null); //showBankCardList
    } else if (action.equals("personalcenter")) {
      HomeController.callScript("Home.showSetup", null);//showSetup
    } else if (action.equals("logout")) {
    	// This local hides the field, so logout sends a fresh object holding only the three dialog
    	// texts, not the incoming parameters.
    	JSONObject param = new JSONObject();
        try {
			param.put("msg", owner.owner.getString(R.string.login_out_info));
			param.put("positiveButtonText", owner.owner.getString(R.string.ok));
			param.put("negativeButtonText", owner.owner.getString(R.string.cancel));
		} catch (JSONException e) {
			e.printStackTrace();
		}
        HomeController.callScript("Home.onLogoutButtonClicked", param);
    } else if (action.equals("advanceCard")) {
    	HomeController.callScript("Home.showAdvanceCard", null);
    } else if (action.equals("goback")){
    	owner.owner.finish();
    } else if (action.equals("pay")){
    	// The parameters are stored on the controller before either branch runs. When payType1 is
    	// "1", the assist launcher is started with the parameters as text and mode "00", and a
    	// result of -2 leads to showPluginMissingDialog. Any other payType1 goes to the script.
    	owner.owner.pendingPayload = param;
    	if(param.optString("payType1").equals("1")){
    		int returnState = AssistLauncher.launch(owner.owner, param.toString(),"00");
    		if (returnState == -2)
    			HomeController.showPluginMissingDialog(owner.owner);
    	}else{
    		HomeController.callScript("PublicAccountList.onPayToShowPayInfo",param);  	
    	}
    }
  }
}

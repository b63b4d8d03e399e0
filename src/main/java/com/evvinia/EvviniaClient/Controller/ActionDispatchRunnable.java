/*
 * Routes one in-page action that AppUrlClient has parsed from a custom-scheme URL query into a
 * JSON object of string values, running later on the controller's handler. It reads the "action"
 * key and, per value, either calls a named page script through
 * DistributeIndexController.callScript, opens the QR scanner, finishes the activity, or launches
 * the external assist payment flow. Some branches add keys to the shared params object in place
 * before handing it on. Actions that match no branch do nothing.
 */
package com.evvinia.EvviniaClient.Controller;

import android.util.Log;

import com.evvinia.EvviniaClient.R;
import com.evvinia.assist.AssistLauncher;

import org.json.JSONException;
import org.json.JSONObject;

final class ActionDispatchRunnable implements Runnable {
	/**
	 * The parameters of this loading event captured by its enclosing WebView.
	 */
	private final JSONObject params;

	/**
	 * The enclosing customized Web event listener.
	 */
	final AppUrlClient urlClient;
	
	/**
	 * Creates a callback runnable to be called by {@link Handler#postDelayed
	 * postDelayed} method of a controller's Web viewing area.
	 * 
	 * @param urlClient
	 *            The listener of the WebView.
	 * @param params
	 *            The key-value pairs of parameter names and actual values.
	 */
	ActionDispatchRunnable(AppUrlClient urlClient, JSONObject params) {
		this.urlClient = urlClient;
		this.params = params;
	}

	@Override
	public final void run() {
		// optString yields "" when "action" is absent, so the equals checks below never see null
		// and a missing action falls through every branch.
		String action = params.optString("action");
		Log.e("ACTION", "The action is " + action);
		if (action.equals("login")) {
			// Sets getAppId to "1" only on an exact match with this literal; any other value,
			// including a missing appId (read as ""), gives "0".
			if (params.optString("appId").equals("YOUR_APP_ID")) {
				try {
					params.put("getAppId", "1");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				try {
					params.put("getAppId", "0");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			DistributeIndexController.callScript("PublicAccountList.onLogin",
					params);
		} else if (action.equals("map")) {
			try {
				// Copies latitude and longitude under the lat and lon keys that the map script
				// receives, keeping the original keys; absent coordinates become empty strings.
				params.put("lat",
						params.optString("latitude"));
				params.put("lon",
						params.optString("longitude"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			DistributeIndexController.callScript("window.Scene.showBaseMap",
					params);
		} else if (action.equals("swip")) {
			DistributeIndexController.openQrScanner(urlClient.controller);
		} else if (action.equals("setup")) {
			// 显示设置界面
			DistributeIndexController.callScript("Home.showSafeSet", null);
		} else if (action.equals("bankcardlist")) {
			// 显示卡信息
			DistributeIndexController.callScript("Home.showBankCardList", null);
		} else if (action.equals("personalcenter")) {
			// 显示个人中心
			DistributeIndexController.callScript("Home.showSetup", null);
		} else if (action.equals("logout")) {
			// 注销
			// 弹出个提示框
			JSONObject logoutParams = new JSONObject();
			try {
				// The logout prompt's texts come from string resources, and only this new object,
				// not the URL parameters, goes to the script.
				logoutParams.put("msg", urlClient.controller.getString(R.string.logout_alert));
				logoutParams.put("positiveButtonText",
						urlClient.controller.getString(R.string.to_logout));
				logoutParams.put("negativeButtonText", urlClient.controller.getString(R.string.stay));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			DistributeIndexController.callScript("Home.onLogoutButtonClicked",
					logoutParams);
		} else if (action.equals("goback")) {
			// 后退
			urlClient.controller.finish();
		} else if (action.equals("advanceCard")) {
			DistributeIndexController.callScript("Home.showBankCardList", null);
		} else if (action.equals("pay")) {
			// The full parameter set is stored on the controller in both payment branches.
			urlClient.controller.extraData = params;
			// Only a payType1 of exactly "1" uses the native launcher, with the serialized JSON
			// and mode "00"; any other value, or none, goes to the page's onPay script.
			if (params.optString("payType1").equals("1")) {
				int result = AssistLauncher.launch(urlClient.controller,
						params.toString(), "00");
				// Only a launch result of -2 is acted on here, by offering the plugin install
				// dialog.
				if (-2 == result) {
					DistributeIndexController.showInstallPluginDialog(urlClient.controller);
				}
			} else
				DistributeIndexController.callScript("PublicAccountList.onPay",
						params);
		}
	}
}

/*
 * Payment page that reads order, tn, mode and nextFunc from pageData. When only the mode is given,
 * it first gets a tn from the server; it then launches the payment plugin through
 * launchPluginTask. The plugin's answer comes back in onActivityResult, where success is passed to
 * the script function nextFunc and anything else closes the page.
 */
package com.evvinia.EvviniaClient.unionpay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evvinia.EvviniaClient.Controller.BaseController;

import org.json.JSONException;
import org.json.JSONObject;

public class UnionPayController extends BaseController {

	Context context = null;
	
	String tn;
	
	/**
	 * onCreate overwrites this default with the page data's mode, which may be empty.
	 */
	String mode = "01";
	
	protected String order, nextFunc;

	// 获取tn的任务
	Runnable fetchTnTask = new TnFetchTask(this);

	
	@Override
	protected final void initLayout() {

	}

	@Override
	protected final String getControllerJSName() {
		return null;
	}

	@Override
	protected final String getTitleText() {
		return null;
	}

	@Override
	protected final String getControllerName() {
		return null;
	}

	protected final void initViews() {

	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		context = this;
		
		if(pageData == null){
			finish();
			return;
		}
		
		JSONObject data = pageData.optJSONObject("data");
		nextFunc = data.optString("nextFunc");
		order = data.optString("order");
		tn = data.optString("tn");
		mode = data.optString("mode");

		// Without a tn the page fetches the order's tn first.
		if (tn.equals("") && !mode.equals("")) {
			new Thread(fetchTnTask).start();
			return;
		}
		// Reached with a tn present or with both values missing. For example, tn "" and mode ""
		// skip the fetch and close the page here, as does a tn with no mode.
		if (tn.equals("") || mode.equals("")) {
			finish();
			return;
		}

		handler.post(launchPluginTask);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			// The plugin's success, fail and cancel map to 0, 1 and 2. Only 0 reports order and
			// result to nextFunc; the others close the page, and a null Intent does neither.
			String result = data.getExtras().getString("pay_result");
			/* 获取交易状态码 */
			if (result.equalsIgnoreCase("success"))
				result = "0";
			else if (result.equalsIgnoreCase("fail"))
				result = "1";
			else if (result.equalsIgnoreCase("cancel"))
				result = "2";
			
			if (result.equalsIgnoreCase("0")) {
				JSONObject response = new JSONObject();
				try {
					response.put("order", order);
					response.put("result", result);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				callScript(nextFunc, response);
			}else{
				finish();
			}
		}
	}

	/**
	 * Set during construction, so it exists before onCreate or TnFetchTask posts it.
	 */
	Runnable launchPluginTask = new PluginLaunchTask(this);

	
	
}

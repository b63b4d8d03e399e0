/*
 * Shows an order for payment without a pay input of its own. setupPayInput is left empty, and
 * onConfirm sends only the order number, plus the pay method from the page data when present, to
 * the script named by nextFuncName.
 */
package com.evvinia.EvviniaClient.Controller.Pay;

import android.os.Bundle;
import android.view.View;

import com.evvinia.EvviniaClient.R;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderController extends PayInfoController {
	private JSONObject payMethod;

	@Override
	protected final void initLayout() {
		setContentView(R.layout.activity_order);
	}

	@Override
	protected final void setupPayInput(JSONObject data) {}

	@Override
	protected final String getTitleText() {
		return getString(R.string.strtitle_orderform);
	}
	
	@Override
	protected final String getHeaderText() {
		return getString(R.string.strheader_orderpay);
	}
	
	@Override
	protected final String getRightText() {
		return null;
	}
	
	@Override
	public void onConfirm(View view) {
		JSONObject jsonObj = new JSONObject();
		try {
			if (payMethod != null) {
				jsonObj.put("pMethod", payMethod);
			}
			jsonObj.put("order", orderNo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callScript(nextFuncName, jsonObj);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// the base class already finishes when no page data was passed
		if (pageData != null) {
			//获取支付方式的数据
			JSONObject data = pageData.optJSONObject("data");
			payMethod = data.optJSONObject("pMethod");
		}
	}

}

/*
 * Shows the registration agreement from the page data's agreement field in a text view, and
 * finishes when there is no page data. It has no right-hand label.
 */
package com.evvinia.EvviniaClient.Controller.Member.Register;

import android.os.Bundle;
import android.widget.TextView;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Controller.BaseController;

import org.json.JSONObject;

public class AgreementController extends BaseController {

	@Override
	protected final void initLayout() {
		setContentView(R.layout.activity_agreement);
	}

	@Override
	protected final String getTitleText() {
		return getString(R.string.strtitle_register_agreement);
	}

	@Override
	protected final String getHeaderText() {
		return getString(R.string.strheader_register);
	}

	@Override
	protected final String getRightText() {
		return null;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (pageData == null) {
			this.finish();
		} else {
			JSONObject data = pageData.optJSONObject("data");
			/* 协议内容 */
			TextView trade_agree = (TextView)findViewById(R.id.tv_tradeagree);
			// optString gives empty text for a missing key, so the view is then left blank rather
			// than failing.
			String agreement = data.optString("agreement");
			trade_agree.setText(agreement);
		}
	}
}

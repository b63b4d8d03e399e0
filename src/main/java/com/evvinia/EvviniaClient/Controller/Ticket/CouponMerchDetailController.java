/*
 * Shows one merchant from the page data's "data" object: name, address, phone, opening hours and
 * description. Every field except the name has its row hidden when the field is absent. It keeps
 * formatPhone, addressx and addressy for the button handlers; onPhone dials the stored phone
 * number through JsBridge.
 */
package com.evvinia.EvviniaClient.Controller.Ticket;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Common.JsBridge;
import com.evvinia.EvviniaClient.Controller.BaseController;

import org.json.JSONObject;

public class CouponMerchDetailController extends BaseController {
	private String merchPhone, merchAddressX, merchAddressY;

	private void bindText(int resId, JSONObject data, String name, boolean hideIfSameAsPlaceHolder) {
		TextView text = (TextView) findViewById(resId);
		text.setText(data.optString(name, getString(R.string.json_value_exception)));
		if (hideIfSameAsPlaceHolder && text.getText().equals(getString(R.string.json_value_exception))) {
			((ViewGroup) text.getParent()).setVisibility(View.GONE);
		}
	}

	@Override
	protected final void initLayout() {
		setContentView(R.layout.coupon_merch_detail);
	}

	@Override
	protected final String getTitleText() {
		return getString(R.string.voucher_detail);
	}

	@Override
	protected final String getSubtitle() {
		return null;
	}

	@Override
	protected final String getRightButtonText() {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		showHeader = false;
		super.onCreate(savedInstanceState);
		// Without page data there is no merchant to show, so the screen closes.
		if (pageData == null) {
			finish();
			return;
		}
		JSONObject data = pageData.optJSONObject("data");
		bindText(R.id.name, data, "name", false);
		bindText(R.id.address, data, "address", true);
		bindText(R.id.phone, data, "phone", true);
		bindText(R.id.openHours, data, "openHours", true);
		bindText(R.id.brand, data, "desc", true);
		// The number dialled comes from formatPhone, not the displayed phone field; optString
		// yields "" when the key is absent.
		merchPhone = data.optString("formatPhone");
		merchAddressX = data.optString("addressx");
		merchAddressY = data.optString("addressy");
	}

	public void onLBS(View view) {
	}

	public void onPhone(View view) {
		JsBridge.getInstance().dialPhone(merchPhone);
	}
}

/*
 * Lists the merchants from the page data's "data.merchList" array using CouponMerchAdapter, and
 * hands taps to CouponMerchClickListener. That listener reads the package-visible merchList field,
 * so the array must be set before any tap can arrive.
 */
package com.evvinia.EvviniaClient.Controller.Ticket;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Controller.BaseController;

import org.json.JSONArray;
import org.json.JSONObject;

public class CouponMerchListController extends BaseController {
	// componets
	private ListView listView;

	private CouponMerchAdapter adapter;
	private AdapterView.OnItemClickListener itemClickListener = new CouponMerchClickListener(this);
	JSONArray merchList;

	@Override
	protected final void initLayout() {
		// Reuses the coupon list layout, whose list view has the id table.
		setContentView(R.layout.coupon_list);
	}

	@Override
	protected final String getTitleText() {
		return getString(R.string.my_voucher);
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
		if (pageData == null) {
			finish();
			return;
		}
		JSONObject data = pageData.optJSONObject("data");
		// May be null when the key is absent; the adapter then reports no rows.
		merchList = data.optJSONArray("merchList");
		/* component init */
		listView = (ListView) findViewById(R.id.table);
		adapter = new CouponMerchAdapter(this, this, merchList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
	}

}

/*
 * Turns a tap in the merchant list into a presentMerchDetail script call. It passes the merchant
 * at the same index, since that list has no header row.
 */
package com.evvinia.EvviniaClient.Controller.Ticket;

import android.view.View;
import android.widget.AdapterView;

import org.json.JSONObject;

final class CouponMerchClickListener implements AdapterView.OnItemClickListener {
	final CouponMerchListController controller;

	CouponMerchClickListener(CouponMerchListController controller) {
		this.controller = controller;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		JSONObject merch = controller.merchList.optJSONObject(position);
		CouponMerchListController.callScript("TicketDetail.presentMerchDetail", merch);
	}
}

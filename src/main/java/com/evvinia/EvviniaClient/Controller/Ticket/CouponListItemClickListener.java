/*
 * Handles taps on the coupon list. The header row is skipped, taps on the load-more footer request
 * more coupons for the current segment, and taps on an item request that coupon's detail.
 */
package com.evvinia.EvviniaClient.Controller.Ticket;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class CouponListItemClickListener implements AdapterView.OnItemClickListener {
	final CouponListController controller;

	CouponListItemClickListener(CouponListController controller) {
		this.controller = controller;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// With a header, list position 0 is the header, so item indexes are one lower. Header plus
		// 3 coupons: tapping position 4 gives index 3, which is not below the size 3, so it counts
		// as the footer.
		if (controller.hasHeader) {
			if (position == 0) {
				return;
			} else {
				position--;
			}
		}
		List currentList = controller.currentList();
		boolean isFooter = position >= currentList.size();
		if (isFooter) {
			CouponListController.callScript("window.Controller.TicketCard.reqMore", controller.buildRequestParams());
		} else {
			JSONObject params = new JSONObject();
			try {
				JSONObject ticket = (JSONObject) currentList.get(position);
				params.put("orderId", ticket.optString("orderId"));
				// The coupon's "img" field is sent under the key couponPic.
				params.put("couponPic", ticket.optString("img"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			CouponListController.callScript("window.Controller.TicketCard.reqCouponDetail", params);
		}
	}
}

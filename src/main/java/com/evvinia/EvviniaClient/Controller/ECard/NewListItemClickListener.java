/*
 * Handles taps on the card list. A row whose adapter view type is 1 asks the script for more
 * cards. Any other row sends that card's customId, openBrh and brandId to the script to open its
 * detail. It reads the controller's adapter and items directly, so it relies on onCreate having
 * set both.
 */
package com.evvinia.EvviniaClient.Controller.ECard;

import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

final class NewListItemClickListener implements AdapterView.OnItemClickListener {
	NewListItemClickListener(ECardNewListController controller) {
		this.controller = controller;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		if (controller.adapter.getItemViewType(position) == 1) {
			ECardNewListController.callScript("window.Controller.ECard.reqMore", null);
		} else {
			JSONObject json = new JSONObject();
			try {
				// The position is used directly as an index into items, so rows and items must stay
				// aligned one to one.
				JSONObject data = (JSONObject) controller.items.get(position);
				json.put("customId", data.optString("customId"));
				json.put("openBrh", data.optString("openBrh"));
				json.put("brandId", data.optString("brandId"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			ECardNewListController.callScript("window.Controller.ECard.reqECardDetail", json);
		}
	}

	final ECardNewListController controller;
	
}

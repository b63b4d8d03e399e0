/*
 * Feeds a JSONArray of merchants to a ListView, one row per element, each showing its vendorName.
 * A null array gives zero rows. Rows reuse convertView when the list supplies one.
 */
package com.evvinia.EvviniaClient.Controller.Ticket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvinia.EvviniaClient.R;

import org.json.JSONArray;

final class CouponMerchAdapter extends BaseAdapter {
	final CouponMerchListController controller;
	private LayoutInflater inflater;
	private JSONArray merchList;

	public CouponMerchAdapter(CouponMerchListController controller, Context context, JSONArray merchList) {
		this.controller = controller;
		inflater = LayoutInflater.from(context);
		this.merchList = merchList;
	}

	public final int getCount() {
		return (merchList == null ? 0 : merchList.length());
	}

	public final Object getItem(int position) {
		return null;
	}

	public final long getItemId(int position) {
		return 0;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.coupon_merch_list_cell, parent, false);
		}
		TextView title = (TextView) convertView.findViewById(R.id.title);
		// The position indexes the array directly; getCount keeps it within the array's length.
		title.setText(merchList.optJSONObject(position).optString("vendorName"));
		return convertView;
	}
}

/*
 * Shows a fixed list of strings as key-value rows, splitting each at a pipe character into the two
 * text views of the pay_info_item layout.
 */
package com.evvinia.EvviniaClient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvinia.EvviniaClient.R;

import java.util.List;

public final class PayInfoAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List items;

	public PayInfoAdapter(Context context, List items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.pay_info_item, parent, false);
		}
		TextView keyView = (TextView) convertView.findViewById(R.id.textview_pay_info_k);
		TextView valueView = (TextView) convertView.findViewById(R.id.textview_pay_info_v);
		// The pipe is escaped because split takes a regular expression. "Amount|12.00" gives
		// Amount and 12.00, and any parts after the second are ignored.
		String[] value = ((String) items.get(position)).split("\\|");
		int length = value.length;
		keyView.setText(value[0]);
		// A string with no pipe, or one ending in it such as "Amount|", gives one part because
		// split drops trailing empty strings, so the value is blank.
		if (length == 1){
			valueView.setText("");
		}else {
			valueView.setText(value[1]);
		}
		return convertView;
	}
}

/*
 * List adapter that draws each bank card row as an icon and a name. Each row is a positional
 * JSONArray taken from the base adapter's items.
 */
package com.evvinia.EvviniaClient.Controller.Pay;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.adapter.BaseJsonAdapter;

import org.json.JSONArray;

final class BankCardAdapter extends BaseJsonAdapter {
    final PayBankCardListController controller;

    public BankCardAdapter(PayBankCardListController controller, Context context) {
        super(context);
        this.controller = controller;
    }

    @Override
    protected final View getItemView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when the list has no recycled view to hand over; attachToRoot
        // is false because the ListView adds the row itself.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.job_pay_card_list_item, parent, false);
        }
        ImageView iconView = (ImageView) convertView.findViewById(R.id.iv_bankCard_list_icon);
        TextView nameView = (TextView) convertView.findViewById(R.id.tv_bankCard_list_sName);
        // Index 4 is the displayed name and index 0 picks the icon. BankCardItemClickListener
        // reads these same positions.
        JSONArray data = (JSONArray) this.items.get(position);
        nameView.setText(data.optString(4));
        int cardType = data.optInt(0);
        // Type 1 gets the card icon and 2 the gift icon; any other value gets none.
        if (cardType == 1) {
            iconView.setImageResource(R.drawable.card_icon);
        } else if (cardType == 2) {
            iconView.setImageResource(R.drawable.gift_icon);
        } else {
            // Clearing the image matters for recycled rows, which would otherwise keep the icon of
            // the row they last showed.
            iconView.setImageDrawable(null);
        }
        return convertView;
    }
}

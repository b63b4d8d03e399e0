/*
 * Fills bank-card rows from the JSON objects in the base adapter's item list, showing the masked
 * card number and choosing an icon by the card type field.
 */
package com.evvinia.EvviniaClient.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvinia.EvviniaClient.R;

import org.json.JSONObject;

public final class CardAdapter extends BaseJsonAdapter
{
  public CardAdapter(Context context)
  {
    super(context);
  }

  @Override
  protected final View getItemView(int position, View convertView, ViewGroup parent)
  {
    if (convertView == null)
      convertView = this.inflater.inflate(R.layout.cell_bankcard, parent, false);
    ImageView iconView = (ImageView)convertView.findViewById(R.id.card_list_image_cardbg);
    TextView cardNoView = (TextView)convertView.findViewById(R.id.card_list_lb_cardno);
    JSONObject card = (JSONObject)this.items.get(position);
    cardNoView.setText(card.optString("maskCardNo"));
    String cardType = card.optString("cardType");
    // Type "01" picks the bankcard_jieji drawable and "00" picks bankcard_xin. Any other value,
    // including a missing field read as an empty string, leaves the icon untouched.
    if ("01".equals(cardType))
      iconView.setImageResource(R.drawable.bankcard_jieji);
    else if ("00".equals(cardType))
      iconView.setImageResource(R.drawable.bankcard_xin);
    return convertView;
  }
}

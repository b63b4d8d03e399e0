/*
 * Fills merchant card rows from JSON objects with the merchant and brand names and a background
 * drawable chosen by name from the merchant type.
 */
package com.evvinia.EvviniaClient.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvinia.EvviniaClient.R;

import org.json.JSONObject;

public final class MerchantAdapter extends BaseJsonAdapter
{
  public MerchantAdapter(Context context)
  {
    super(context);
  }

  /**
   * Builds a drawable name from the type: "3" gives ecard_bg_3, and an empty type gives
   * ecard_bg_9.
   */
  public static String getCardBackgroundName(String merchType)
  {
    return "ecard_bg_" + ("".equals(merchType) ? "9" : merchType);
  }

  @Override
  protected final View getItemView(int position, View convertView, ViewGroup parent)
  {
    if (convertView == null)
      convertView = this.inflater.inflate(R.layout.cell_ecard, parent, false);
    ImageView backgroundView = (ImageView)convertView.findViewById(R.id.card_list_image_cardbg);
    TextView merchNameView = (TextView)convertView.findViewById(R.id.card_list_lb_merchname);
    TextView brandNameView = (TextView)convertView.findViewById(R.id.card_list_lb_cardname);
    JSONObject merchant = (JSONObject)this.items.get(position);
    merchNameView.setText(merchant.optString("merchName"));
    brandNameView.setText(merchant.optString("brandName"));
    String backgroundName = getCardBackgroundName(merchant.optString("merchType"));
    // The name is resolved at run time in this app's package, and getIdentifier returns 0 when no
    // drawable has that name. A missing merchType field, read as "", falls back to ecard_bg_9.
    backgroundView.setImageResource(this.context.getResources().getIdentifier(backgroundName, "drawable", this.context.getPackageName()));
    return convertView;
  }
}

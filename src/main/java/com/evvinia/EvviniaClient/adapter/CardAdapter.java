package com.evvinia.EvviniaClient.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * One row per card, showing the masked card number and an icon chosen by card type.
 */
public final class CardAdapter extends BaseJsonAdapter
{
  public CardAdapter(Context paramContext)
  {
    super(paramContext);
  }

  @Override
  protected final View getItemView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    if (paramView == null)
      paramView = this.inflater.inflate(2130903108, paramViewGroup, false);
    ImageView localImageView = (ImageView)paramView.findViewById(2131165294);
    TextView localTextView = (TextView)paramView.findViewById(2131165440);
    JSONObject localJSONObject = (JSONObject)this.items.get(paramInt);
    localTextView.setText(localJSONObject.optString("maskCardNo"));
    String str = localJSONObject.optString("cardType");
    // Card type "01" and "00" each pick an icon; any other value leaves the image from the
    // recycled view unchanged.
    if ("01".equals(str))
      localImageView.setImageResource(2130837539);
    else if ("00".equals(str))
      localImageView.setImageResource(2130837541);
    return paramView;
  }
}

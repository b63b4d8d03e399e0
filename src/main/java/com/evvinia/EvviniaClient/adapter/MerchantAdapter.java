package com.evvinia.EvviniaClient.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * Merchant rows whose background drawable is chosen by name from merchType at runtime.
 */
public final class MerchantAdapter extends BaseJsonAdapter
{
  public MerchantAdapter(Context paramContext)
  {
    super(paramContext);
  }

  /**
   * An empty type maps to "ecard_bg_9", so "" becomes "ecard_bg_9" and "3" becomes "ecard_bg_3".
   */
  public static String getCardBackgroundName(String paramString)
  {
    return "ecard_bg_" + ("".equals(paramString) ? "9" : paramString);
  }

  @Override
  protected final View getItemView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    if (paramView == null)
      paramView = this.inflater.inflate(2130903110, paramViewGroup, false);
    ImageView localImageView = (ImageView)paramView.findViewById(2131165294);
    TextView localTextView1 = (TextView)paramView.findViewById(2131165295);
    TextView localTextView2 = (TextView)paramView.findViewById(2131165296);
    JSONObject localJSONObject = (JSONObject)this.items.get(paramInt);
    localTextView1.setText(localJSONObject.optString("merchName"));
    localTextView2.setText(localJSONObject.optString("brandName"));
    String str1 = localJSONObject.optString("merchType");
    Resources localResources = this.context.getResources();
    String str2 = getCardBackgroundName(str1);
    // getIdentifier returns 0 when no drawable has that name.
    localImageView.setImageResource(localResources.getIdentifier(str2, "drawable", this.context.getPackageName()));
    return paramView;
  }
}

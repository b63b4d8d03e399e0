package com.evvinia.EvviniaClient.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * Consumption records; the isEnabled rule makes only type-1 rows clickable.
 */
public final class ConsumeRecordAdapter extends BaseJsonAdapter
{
  private View view;

  public ConsumeRecordAdapter(Context paramContext)
  {
    super(paramContext);
  }

  private void fillText(int paramInt, JSONObject paramJSONObject, String paramString)
  {
    TextView localTextView = (TextView)this.view.findViewById(paramInt);
    localTextView.setText(paramJSONObject.optString(paramString));
    Resources localResources = this.context.getResources();
    // Every filled field is recolored on each bind, which also resets colors left over on recycled
    // views.
    localTextView.setTextColor(localResources.getColor(2131034135));
  }

  @Override
  protected final View getItemView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    if (paramView == null)
      paramView = this.inflater.inflate(2130903111, paramViewGroup, false);
    // fillText finds its views through this field, so it must be assigned first.
    this.view = paramView;
    JSONObject localJSONObject = (JSONObject)this.items.get(paramInt);
    fillText(2131165444, localJSONObject, "transTime");
    fillText(2131165445, localJSONObject, "ConsType");
    fillText(2131165446, localJSONObject, "transNum");
    fillText(2131165447, localJSONObject, "prdtType");
    return paramView;
  }

  @Override
  public final boolean isEnabled(int paramInt)
  {
    return 1 == getItemViewType(paramInt);
  }
}

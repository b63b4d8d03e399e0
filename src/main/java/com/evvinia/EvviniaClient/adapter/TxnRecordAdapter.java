package com.evvinia.EvviniaClient.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * Transaction rows with date, time and two amounts; only item rows are clickable, since isEnabled
 * requires view type 1.
 */
public final class TxnRecordAdapter extends BaseJsonAdapter
{
  private View view;

  public TxnRecordAdapter(Context paramContext)
  {
    super(paramContext);
  }

  private void fillText(int paramInt, JSONObject paramJSONObject, String paramString)
  {
    ((TextView)this.view.findViewById(paramInt)).setText(paramJSONObject.optString(paramString));
  }

  @Override
  protected final View getItemView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    if (paramView == null)
      paramView = this.inflater.inflate(2130903107, paramViewGroup, false);
    // fillText reads this field, so it must be set before any fillText call for this row.
    this.view = paramView;
    JSONObject localJSONObject = (JSONObject)this.items.get(paramInt);
    fillText(2131165436, localJSONObject, "txnDt");
    fillText(2131165437, localJSONObject, "txnTime");
    fillText(2131165438, localJSONObject, "txnAt");
    fillText(2131165439, localJSONObject, "availAt");
    return paramView;
  }

  @Override
  public final boolean isEnabled(int paramInt)
  {
    // In BaseJsonAdapter, item rows are type 0 and the footer row is type 1.
    return 1 == getItemViewType(paramInt);
  }
}

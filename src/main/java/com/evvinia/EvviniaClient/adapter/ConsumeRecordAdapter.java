/*
 * Fills consumption-record rows from JSON objects, copying four fields into text views coloured
 * dark gray, while the base adapter handles the footer.
 */
package com.evvinia.EvviniaClient.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvinia.EvviniaClient.R;

import org.json.JSONObject;

public final class ConsumeRecordAdapter extends BaseJsonAdapter
{
  /**
   * Holds the row being filled. getItemView sets it before any fillText call, because fillText
   * looks up its views inside it.
   */
  private View view;

  public ConsumeRecordAdapter(Context context)
  {
    super(context);
  }

  /**
   * A missing key shows as an empty string, since optString returns "" for it.
   */
  private void fillText(int viewId, JSONObject record, String key)
  {
    TextView textView = (TextView)this.view.findViewById(viewId);
    textView.setText(record.optString(key));
    textView.setTextColor(this.context.getResources().getColor(R.color.dark_gray));
  }

  @Override
  protected final View getItemView(int position, View convertView, ViewGroup parent)
  {
    if (convertView == null)
      convertView = this.inflater.inflate(R.layout.cell_ecard_record, parent, false);
    this.view = convertView;
    JSONObject record = (JSONObject)this.items.get(position);
    fillText(R.id.record_list_lb_time, record, "transTime");
    fillText(R.id.record_list_lb_consume_type, record, "ConsType");
    fillText(R.id.record_list_lb_price, record, "transNum");
    fillText(R.id.record_list_lb_product_type, record, "prdtType");
    return convertView;
  }

  @Override
  public final boolean isEnabled(int position)
  {
    // Only the footer row, view type 1, is clickable, and record rows report disabled.
    return 1 == getItemViewType(position);
  }
}

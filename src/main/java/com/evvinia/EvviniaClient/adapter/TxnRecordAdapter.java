/*
 * Fills transaction rows from JSON objects, copying the txnDt, txnTime, txnAt and availAt fields
 * into four text views, while the base adapter handles the footer.
 */
package com.evvinia.EvviniaClient.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvinia.EvviniaClient.R;

import org.json.JSONObject;

/**
 * Transaction rows with date, time and two amounts; item rows are not clickable, since isEnabled
 * requires view type 1, the footer's.
 */
public final class TxnRecordAdapter extends BaseJsonAdapter
{
  /**
   * The row being filled. getItemView sets it before calling fillText, which finds its text views
   * inside it.
   */
  private View view;

  public TxnRecordAdapter(Context context)
  {
    super(context);
  }

  /**
   * A missing key shows as an empty string, since optString returns "" for it.
   */
  private void fillText(int viewId, JSONObject record, String key)
  {
    ((TextView)this.view.findViewById(viewId)).setText(record.optString(key));
  }

  @Override
  protected final View getItemView(int position, View convertView, ViewGroup parent)
  {
    if (convertView == null)
      convertView = this.inflater.inflate(R.layout.cell_advancecard_record, parent, false);
    this.view = convertView;
    // Each item must be a JSONObject. The position is always below items.size(), because the base
    // adapter sends only type 0 rows here.
    JSONObject record = (JSONObject)this.items.get(position);
    fillText(R.id.cell_advancecard_record_tv_transDate, record, "txnDt");
    fillText(R.id.cell_advancecard_record_tv_transTime, record, "txnTime");
    fillText(R.id.cell_advancecard_record_tv_transAmount, record, "txnAt");
    fillText(R.id.cell_advancecard_record_tv_balance, record, "availAt");
    return convertView;
  }

  @Override
  public final boolean isEnabled(int position)
  {
    return 1 == getItemViewType(position);
  }
}

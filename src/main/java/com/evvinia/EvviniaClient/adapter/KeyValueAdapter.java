/*
 * Shows one label-value row per object in a JSONArray, taking the texts from fields whose names
 * end in Key and Value. getCount reports 0 until setItems supplies the array, and each row keeps a
 * KeyValueHolder in its view tag.
 */
package com.evvinia.EvviniaClient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvinia.EvviniaClient.R;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class KeyValueAdapter extends BaseAdapter
{
  private LayoutInflater inflater;
  private JSONArray items;

  public KeyValueAdapter(Context context)
  {
    this.inflater = LayoutInflater.from(context);
  }

  @Override
  public final int getCount()
  {
    return this.items == null ? 0 : this.items.length();
  }

  @Override
  public final Object getItem(int position)
  {
    return null;
  }

  @Override
  public final long getItemId(int position)
  {
    return 0L;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    KeyValueHolder holder;
    if (convertView == null)
    {
      holder = new KeyValueHolder(this);
      convertView = this.inflater.inflate(R.layout.cell_advancecard_info, parent, false);
      holder.keyView = ((TextView)convertView.findViewById(R.id.cell_advancecard_info_tv_left));
      holder.valueView = ((TextView)convertView.findViewById(R.id.cell_advancecard_info_tv_right));
      convertView.setTag(holder);
    }
    else
    {
      holder = (KeyValueHolder)convertView.getTag();
    }
    // Each element must be a JSON object, because optJSONObject gives null otherwise and keys()
    // would then fail.
    JSONObject item = this.items.optJSONObject(position);
    Iterator keys = item.keys();
    while (keys.hasNext())
    {
      String key = (String)keys.next();
      String value = item.optString(key);
      // For {"amountKey":"Amount","amountValue":"12.00"}, the left text becomes Amount and the
      // right becomes 12.00. A name ending in neither suffix is ignored, and if no name matches, a
      // recycled row keeps its earlier text.
      if (key.endsWith("Key"))
        holder.keyView.setText(value);
      if (key.endsWith("Value"))
        holder.valueView.setText(value);
    }
    return convertView;
  }

  public final void setItems(JSONArray items)
  {
    this.items = items;
  }
}

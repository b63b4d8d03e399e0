package com.evvinia.EvviniaClient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows each JSON object in the items array as one key/value row.
 */
public final class KeyValueAdapter extends BaseAdapter
{
  private LayoutInflater inflater;
  private JSONArray items;

  public KeyValueAdapter(Context paramContext)
  {
    this.inflater = LayoutInflater.from(paramContext);
  }

  @Override
  public final int getCount()
  {
    return this.items == null ? 0 : this.items.length();
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return null;
  }

  @Override
  public final long getItemId(int paramInt)
  {
    return 0L;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    KeyValueHolder localKeyValueHolder;
    if (paramView == null)
    {
      localKeyValueHolder = new KeyValueHolder(this);
      paramView = this.inflater.inflate(2130903106, paramViewGroup, false);
      localKeyValueHolder.keyView = ((TextView)paramView.findViewById(2131165434));
      localKeyValueHolder.valueView = ((TextView)paramView.findViewById(2131165435));
      paramView.setTag(localKeyValueHolder);
    }
    else
    {
      localKeyValueHolder = (KeyValueHolder)paramView.getTag();
    }
    // Only the shown list may be set through setItems, so getCount returns 0 while items is null
    // and this line is never reached in that state.
    JSONObject localJSONObject = this.items.optJSONObject(paramInt);
    Iterator localIterator = localJSONObject.keys();
    while (localIterator.hasNext())
    {
      String str1 = (String)localIterator.next();
      String str2 = localJSONObject.optString(str1);
      // A key ending in "Key" fills the left column and one ending in "Value" the right; if
      // several keys match, the last one iterated wins, and JSON key order is not fixed.
      if (str1.endsWith("Key"))
        localKeyValueHolder.keyView.setText(str2);
      if (str1.endsWith("Value"))
        localKeyValueHolder.valueView.setText(str2);
    }
    return paramView;
  }

  public final void setItems(JSONArray paramJSONArray)
  {
    this.items = paramJSONArray;
  }
}

/*
 * Shows a list of strings as key-value rows in the pay_info_item layout, dividing each string at a
 * colon or, failing that, at the separator string resource.
 */
package com.evvinia.EvviniaClient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvinia.EvviniaClient.R;

import java.util.List;

/**
 * 适配器分隔符为":"或者资源中配置的分隔符
 */
public final class StringPairAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List items;

    public StringPairAdapter(Context context, List items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pay_info_item, parent, false);
        }
        TextView keyView = (TextView) convertView.findViewById(R.id.textview_pay_info_k);
        TextView valueView = (TextView) convertView.findViewById(R.id.textview_pay_info_v);
        String separator = ":";
        String item = (String) items.get(position);
        // A colon takes precedence even if the resource separator also appears. A string with
        // neither goes whole into the value view, and the key is left empty.
        if (item.contains(":")){
            //do nothing
        }else{
            separator = context.getString(R.string.separator);
            if (item.contains(separator)){
                //do nothing
            }else {
                keyView.setText("");
                valueView.setText(item);
                return convertView;
            }
        }
        // split treats the separator as a regular expression. "Amount:12" gives Amount and 12, and
        // "a:b:c" keeps only a and b. "Amount:" yields one part because trailing empty strings are
        // dropped, which leaves the value blank.
        String[] value = item.split(separator);
        keyView.setText(value[0]);
        if (value.length < 2){
            valueView.setText("");
        }else{
            valueView.setText(value[1]);
        }
        return convertView;
    }
}

/*
 * Serves as a list adapter base over a List of items: subclasses draw item rows through
 * getItemView, and this class may append one footer row. getView sends type 0 positions to the
 * subclass and type 1 to the footer layout, which it fills from a string resource. items must be
 * set before the list asks for a count, because getCount and getItemViewType read it directly.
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
 * 带可选底部行的列表适配器
 */
public abstract class BaseJsonAdapter extends BaseAdapter {
    private final int VIEW_TYPE_COUNT = 2;

    protected Context context;
    protected LayoutInflater inflater;
    protected List items;
    
    private View lastView;
    private String footerText;
    private boolean showFooter = false;

    public BaseJsonAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
    
    protected abstract View getItemView(int position, View view, ViewGroup parent);

    /**
     * Stores the reference without notifying the list.
     */
    public final void setItems(List items) {
        this.items = items;
    }
    
    public final void setShowFooter(boolean showFooter){
        this.showFooter = showFooter;
    }
    
    public final boolean isShowFooter(){
        return showFooter;
    }

    public final void loadFooterText() {
        footerText = context.getString(R.string.footer_text);
    }

    @Override
    public int getCount() {
        // The footer counts only for a non-empty list: 5 items give 6 rows, and 0 items give 0.
        int size = items.size();
        if (size != 0 && showFooter) {
            size++; // extra footer row
        }
        return size;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 items, position 5 is the footer.
        return position < items.size() ? 0 : 1;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        switch (getItemViewType(position)) {
        case 0:
            view = getItemView(position, view, parent);
            break;
        case 1:
            if (view == null) {
                view = inflater.inflate(R.layout.layout_footer, parent, false);
                // The text is read once per inflated footer, and a recycled footer view reuses the
                // stored string.
                loadFooterText();
            }
            ((TextView) view.findViewById(R.id.textview_copyright))
                    .setText(footerText);
            lastView = view;
            break;
        default:
            break;
        }
        return view;
    }
}

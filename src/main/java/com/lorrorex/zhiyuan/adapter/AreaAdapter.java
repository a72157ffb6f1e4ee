/*
 * A list adapter over AreaItem objects where each row is a single TextView; the item's selected
 * flag drives the highlight.
 */
package com.lorrorex.zhiyuan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.util.AreaItem;

/**
 * 高考地区单选列表，选中的地区高亮
 */
public class AreaAdapter extends BaseListAdapter<AreaItem> {

    public AreaAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row layout's root is itself the TextView, so a recycled view is cast directly and
        // needs no holder.
        TextView nameView = (TextView) (convertView != null ? convertView
                : inflater.inflate(R.layout.province_name_listview_item, parent, false));
        AreaItem item = (AreaItem) getItem(position);
        nameView.setText(item.name);
        // The selected state is set on every bind, so a recycled row never keeps the previous
        // item's highlight.
        nameView.setSelected(item.selected);
        return nameView;
    }
}

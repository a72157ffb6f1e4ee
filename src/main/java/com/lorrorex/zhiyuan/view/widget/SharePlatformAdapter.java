/*
 * Supplies the share grid with one SharedItemView per entry of the view's platforms list, read
 * live on each call.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * The share grid's cells: one SharedItemView per platform of the view.
 */
class SharePlatformAdapter extends BaseAdapter {

    final CustomSharedView view;

    SharePlatformAdapter(CustomSharedView view) {
        this.view = view;
    }

    @Override
    public int getCount() {
        // A null list gives zero cells, so getItem and getView are never asked for a position.
        return view.platforms == null ? 0 : view.platforms.size();
    }

    @Override
    public Object getItem(int position) {
        return view.platforms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled cell when it is a SharedItemView; otherwise a new one is made, and
        // either way it is filled with the platform at this position.
        SharedItemView itemView = convertView instanceof SharedItemView ? (SharedItemView) convertView
                : new SharedItemView(view.getContext());
        itemView.setData(view.platforms.get(position));
        return itemView;
    }
}

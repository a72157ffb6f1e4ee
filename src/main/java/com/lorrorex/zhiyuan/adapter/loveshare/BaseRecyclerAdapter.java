/*
 * Base RecyclerView adapter that holds a context, an inflater and a list of items. The item count
 * is zero while the list is null, and each item's id is its position.
 */
package com.lorrorex.zhiyuan.adapter.loveshare;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected LayoutInflater inflater;
    protected Context context;
    protected List<T> items;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    public void clear() {
        if (items != null) {
            items.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list object, so a later clear empties that same list. A null argument
     * clears the current list in place instead of dropping it.
     */
    public void setItems(List<T> newItems) {
        if (newItems == null && items != null) {
            items.clear();
            notifyDataSetChanged();
            return;
        }
        items = newItems;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}

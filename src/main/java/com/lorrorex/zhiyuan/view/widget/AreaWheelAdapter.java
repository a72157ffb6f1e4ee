/*
 * Supplies a list of strings to a text wheel, inflating each row from an area layout and writing
 * the string into its name text view. The count and texts come from the list given to a
 * constructor or to setItems.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.view.widget.spinnerwheel.adapters.TextWheelAdapter;

import java.util.List;

public class AreaWheelAdapter extends TextWheelAdapter {

    final CustomAreaWheelView view;

    /**
     * Null counts as an empty list in getItemsCount.
     */
    private List<String> items; // 显示的条目

    /**
     * The list reference is stored as given, so later changes to that list reach the wheel once it
     * is notified.
     */
    protected AreaWheelAdapter(CustomAreaWheelView view, Context context, List list) {
        super(context, R.layout.view_wheel_view_adapter_area_holo, 0);
        this.view = view;

        setItemTextResource(R.id.wheel_name);
        items = list;
    }

    protected AreaWheelAdapter(CustomAreaWheelView view, Context context, List list, int index) {
        super(context, R.layout.view_wheel_view_adapter_area_holo, 0);
        this.view = view;

        setItemTextResource(R.id.wheel_name);
        items = list;
        // Selects the starting row only after the item source is in place.
        setCurrentIndex(index);
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        View view = super.getItem(index, cachedView, parent);
        return view;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return items.get(index);
    }

    public void setItems(List<String> items) {
        this.items = items;

        // Notifies the base adapter's observers so the wheel can redraw from the new list.
        notifyDataChanged();
    }

    @Override
    public void setCurrentIndex(int index) {
        super.setCurrentIndex(index);
    }
}

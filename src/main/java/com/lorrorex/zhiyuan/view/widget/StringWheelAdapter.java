/*
 * Serves a list of strings as wheel rows, each drawn with view_wheel_adapter_holo into its
 * wheel_name text view.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.content.Context;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.view.widget.spinnerwheel.adapters.TextWheelAdapter;

import java.util.List;

/**
 * Rows of plain strings for CustomeWheelView and CustomTwoWheelView.
 */
class StringWheelAdapter extends TextWheelAdapter {

    private final List<String> items;

    StringWheelAdapter(Context context, List<String> items) {
        super(context, R.layout.view_wheel_adapter_holo, R.id.wheel_name);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        // A null list gives an empty wheel.
        return items == null ? 0 : items.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        return items.get(index);
    }
}

/*
 * Contract between a wheel and its data: the row count, a row view that may reuse convertView, and
 * observer registration for data changes.
 */
package com.lorrorex.zhiyuan.view.widget.spinnerwheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the rows of a wheel.
 */
public interface WheelViewAdapter {

    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}

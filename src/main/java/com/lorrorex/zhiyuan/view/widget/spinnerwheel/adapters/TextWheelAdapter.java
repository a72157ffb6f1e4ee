/*
 * Turns an abstract list of texts into wheel rows and tracks which row is current. getItem reuses
 * or creates a row view, finds its TextView, and fills in the text and a colour chosen by whether
 * the row is current. setCurrentIndex clamps the index and then tells every registered observer,
 * so the wheel redraws its rows with the new colours.
 */
package com.lorrorex.zhiyuan.view.widget.spinnerwheel.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel adapter of text rows: each row is itemLayout (or a plain TextView when 0), its text in
 * the view itemTextResource (or the row itself). The row at the current index is drawn darker.
 */
public abstract class TextWheelAdapter implements WheelViewAdapter {

    protected final Context context;
    protected final LayoutInflater inflater;
    /**
     * Zero means no layout, and getItem creates a centred 18 sp TextView instead.
     */
    private final int itemLayout;
    /**
     * Zero means the whole row view is the TextView to fill.
     */
    private int itemTextResource;
    private int currentIndex;
    private final List<DataSetObserver> observers = new ArrayList<DataSetObserver>();

    protected TextWheelAdapter(Context context, int itemLayout, int itemTextResource) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemLayout = itemLayout;
        this.itemTextResource = itemTextResource;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    @Override
    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // An index out of range yields no view, and so does any index when the count is 0.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = convertView;
        if (view == null) {
            if (itemLayout != 0) {
                view = inflater.inflate(itemLayout, parent, false);
            } else {
                TextView text = new TextView(context);
                text.setGravity(Gravity.CENTER);
                text.setTextSize(18);
                view = text;
            }
        }
        // If the id is not found in the row, the row is returned without text.
        TextView textView = itemTextResource != 0 ? (TextView) view.findViewById(itemTextResource)
                : (TextView) view;
        if (textView != null) {
            textView.setText(getItemText(index));
            textView.setTextColor(index == currentIndex ? Color.rgb(0x13, 0x13, 0x13) : Color.rgb(0xaa, 0xaa, 0xaa));
        }
        return view;
    }

    /**
     * Marks the row drawn as current; an index outside the rows is clamped to them.
     */
    public void setCurrentIndex(int index) {
        int count = getItemsCount();
        // Clamped into 0..count-1: with 5 rows, 7 becomes 4 and -2 becomes 0; with no rows the
        // index is 0.
        currentIndex = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        // Iterates over a copy, so an observer may register or unregister during its callback; an
        // observer added twice is told twice.
        for (DataSetObserver observer : new ArrayList<DataSetObserver>(observers)) {
            observer.onChanged();
        }
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }
}

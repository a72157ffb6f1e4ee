/*
 * Caches a first-level row's name view, marker line and background layout, plus the adapter that
 * made it.
 */
package com.lorrorex.zhiyuan.adapter.major;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MajorFirstHolder {
    public TextView nameView;
    public View lineView;
    public RelativeLayout layout;

    final MajorFirstAdapter adapter;

    public MajorFirstHolder(MajorFirstAdapter adapter) {
        this.adapter = adapter;
    }
}

/*
 * Caches one industry row's name view and histogram so a recycled row skips view lookups, and
 * keeps its creating adapter.
 */
package com.lorrorex.zhiyuan.adapter.major;

import android.widget.TextView;

import com.lorrorex.zhiyuan.view.major.HistogramView;

/**
 * 专业产业Holder对象
 */
class IndustryHolder {

    final IndustryAdapter adapter;
    TextView nameView;
    HistogramView histogram;

    IndustryHolder(IndustryAdapter adapter) {
        this.adapter = adapter;
    }
}

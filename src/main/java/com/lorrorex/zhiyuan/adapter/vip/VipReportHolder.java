/*
 * Caches a row's layout, title and image views so a recycled row skips findViewById; it also keeps
 * its adapter.
 */
package com.lorrorex.zhiyuan.adapter.vip;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class VipReportHolder {
    final VipReportAdapter adapter;
    LinearLayout layout;
    TextView titleView;
    ImageView imageView;

    VipReportHolder(VipReportAdapter adapter) {
        this.adapter = adapter;
    }
}

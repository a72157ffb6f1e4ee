/*
 * Caches a major row's name view and its two divider views.
 */
package com.lorrorex.zhiyuan.adapter.major;

import android.view.View;
import android.widget.TextView;

/**
 * 专业列表视图Holder
 */
class MajorItemHolder {
    TextView nameView;
    View partLine;
    View fullLine;
}

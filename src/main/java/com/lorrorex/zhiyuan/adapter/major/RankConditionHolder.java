/*
 * Caches a rank condition row's name view, marker line and background layout, plus the adapter
 * that made it.
 */
package com.lorrorex.zhiyuan.adapter.major;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class RankConditionHolder {

    public TextView nameView;
    public View lineView;
    public RelativeLayout layout;

    final RankConditionAdapter adapter;

    public RankConditionHolder(RankConditionAdapter adapter) {
        this.adapter = adapter;
    }
}

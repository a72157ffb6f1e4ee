/*
 * Caches an expandable group row's name, count and indicator views, plus its creating adapter.
 */
package com.lorrorex.zhiyuan.adapter.major;

import android.widget.ImageView;
import android.widget.TextView;

public class MajorGroupHolder {

    public TextView nameView;
    public TextView numView;
    public ImageView indicator;

    final MajorExpandableAdapter adapter;

    public MajorGroupHolder(MajorExpandableAdapter adapter) {
        this.adapter = adapter;
    }
}

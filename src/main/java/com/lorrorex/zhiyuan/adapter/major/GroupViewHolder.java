/*
 * Caches a group row's name, count and indicator views in its tag so recycled rows skip view
 * lookups.
 */
package com.lorrorex.zhiyuan.adapter.major;

import android.widget.ImageView;
import android.widget.TextView;

public class GroupViewHolder {
        public TextView nameView;
        public TextView numView;
        public ImageView indicatorView;
        final MajorSelectAdapter adapter;
        public GroupViewHolder(MajorSelectAdapter adapter) {
            super();
            this.adapter = adapter;
        }
}

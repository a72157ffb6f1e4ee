/*
 * Caches a child row's name view in the row tag so recycled rows skip lookups.
 */
package com.lorrorex.zhiyuan.adapter.major;

import android.widget.TextView;

public class ChildViewHolder {
        public TextView nameView;
        final MajorSelectAdapter adapter;
        public ChildViewHolder(MajorSelectAdapter adapter) {
            super();
            this.adapter = adapter;
        }
    }

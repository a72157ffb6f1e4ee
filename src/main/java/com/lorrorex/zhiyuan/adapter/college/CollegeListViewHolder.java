/*
 * Caches the child views of one college row. They are set when the row is inflated and kept in its
 * tag for later reuse.
 */
package com.lorrorex.zhiyuan.adapter.college;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CollegeListViewHolder {
    TextView follow;
    ImageView icon;
    TextView name;
    TextView probability;
    TextView score;
    TextView scoreName;
    LinearLayout tags;

    CollegeListViewHolder() {
    }
}

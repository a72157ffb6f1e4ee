/*
 * Holds the title, count and icon views of one group row for reuse by the adapter.
 */
package com.lorrorex.zhiyuan.fragment.professionaltestreport;

import android.widget.ImageView;
import android.widget.TextView;

class GroupViewHolder {
    public TextView titleView;
    public TextView countView;
    public ImageView iconView;
}

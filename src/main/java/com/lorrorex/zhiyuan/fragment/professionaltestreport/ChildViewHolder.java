/*
 * Holds the subviews of one college row so that a recycled row can be rebound without repeating
 * findViewById lookups.
 */
package com.lorrorex.zhiyuan.fragment.professionaltestreport;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ChildViewHolder {
    ImageView iconView;
    TextView nameView;
    TextView scoreView;
    TextView probabilityView;
    TextView followView;
    LinearLayout tagContainer;
}

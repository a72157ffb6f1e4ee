/*
 * Caches one salary row's container, name and money text views.
 */
package com.lorrorex.zhiyuan.adapter.college;

import android.widget.RelativeLayout;
import android.widget.TextView;

class MajorSalaryViewHolder {

    RelativeLayout container;
    TextView nameText;
    TextView moneyText;

}

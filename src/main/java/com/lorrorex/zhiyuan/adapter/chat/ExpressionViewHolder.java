/*
 * Holds the four expression TextViews of one ExpressionAdapter row.
 */
package com.lorrorex.zhiyuan.adapter.chat;

import android.widget.TextView;

public class ExpressionViewHolder {
    TextView firstView;
    TextView secondView;
    TextView thirdView;
    TextView fourthView;
}

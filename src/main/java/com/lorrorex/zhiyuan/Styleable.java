/*
 * Exposes the chart view's attribute index array from the generated resources through a small
 * constant holder.
 */
package com.lorrorex.zhiyuan;

import com.lesdge.cdgawb.R;

/**
 * 图表控件的属性数组（R.styleable，见 res/values/attrs.xml），按下标读取
 */
public final class Styleable {

    public static final int[] CollegeLineChartView = R.styleable.CollegeLineChartView;

    private Styleable() {
    }
}

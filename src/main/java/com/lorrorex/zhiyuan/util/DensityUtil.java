/*
 * Converts density-independent pixels to physical pixels using the screen density; the other two
 * methods are aliases.
 */
package com.lorrorex.zhiyuan.util;

import android.content.Context;

/**
 * dp 与像素的换算
 */
public class DensityUtil {

    private DensityUtil() {
    }

    /**
     * dp 转为像素（四舍五入）
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the result: 10dp at density 2.75 is 27.5, which
        // gives 28.
        return (int) (dp * density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }
}

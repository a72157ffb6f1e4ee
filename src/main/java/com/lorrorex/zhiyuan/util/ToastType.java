/*
 * Maps each toast kind to the drawable resource id drawn at the toast's left edge.
 */
package com.lorrorex.zhiyuan.util;

import com.lesdge.cdgawb.R;

/**
 * Toast 左侧的提示图标类型
 */
public enum ToastType {
    ERROR(R.drawable.toast_error),
    DONE(R.drawable.toast_done),
    ATTENTION(R.drawable.toast_attention);

    /**
     * 提示图标
     */
    public final int iconResId;

    ToastType(int iconResId) {
        this.iconResId = iconResId;
    }
}

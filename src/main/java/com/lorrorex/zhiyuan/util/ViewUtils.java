/*
 * Finds a view by id under a root, returning null instead of failing when the root itself is null.
 */
package com.lorrorex.zhiyuan.util;

import android.view.View;

/**
 * 视图查找
 */
public class ViewUtils {

    private ViewUtils() {
    }

    /**
     * 在 root 之下按 id 查找，root 为 null 时为 null
     */
    public static View findView(View root, int id) {
        return root == null ? null : root.findViewById(id);
    }
}

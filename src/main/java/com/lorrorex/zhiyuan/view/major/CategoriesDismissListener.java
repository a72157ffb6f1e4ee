/*
 * Click handler that calls hideCategories on the MajorOrderbyView it holds, which sets the whole
 * panel to gone.
 */
package com.lorrorex.zhiyuan.view.major;

import android.view.View;

/**
 * 点击面板下方的半透明区域收起筛选面板
 */
class CategoriesDismissListener implements View.OnClickListener {

    final MajorOrderbyView view;

    CategoriesDismissListener(MajorOrderbyView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.hideCategories();
    }
}

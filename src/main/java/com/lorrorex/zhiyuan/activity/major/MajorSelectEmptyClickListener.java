/*
 * Click listener with an empty body for the major selection screen, so a view given it does
 * nothing when clicked.
 */
package com.lorrorex.zhiyuan.activity.major;

import android.view.View;

/**选择专业界面不做处理的点击事件*/
class MajorSelectEmptyClickListener implements View.OnClickListener {
    final MajorSelectActivity activity;

    MajorSelectEmptyClickListener(MajorSelectActivity v) {
        activity = v;
    }

    @Override
    public void onClick(View v) {
    }
}

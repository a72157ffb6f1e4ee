/*
 * Empty click handler that loadMajors sets on the error container during a top-level load, so taps
 * there do nothing.
 */
package com.lorrorex.zhiyuan.activity.major;

import android.view.View;

class MajorSelectLoadingClickListener implements View.OnClickListener {

    final MajorSelectActivity activity;

    MajorSelectLoadingClickListener(final MajorSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // 加载中时拦截错误视图上的点击，不做处理
    }
}

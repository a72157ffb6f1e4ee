/*
 * Retries a failed load on the major ranking screen. It first shows the loading state, then asks
 * the activity to load again.
 */
package com.lorrorex.zhiyuan.activity.major;

import com.lorrorex.zhiyuan.view.error.ErrorListener;
import com.lorrorex.zhiyuan.view.error.ErrorType;

/**
 * 专业列表点击重新加载的监听
 */

class MajorOrderByRetryListener implements ErrorListener {

    final MajorOrderByActivity majorActivity;

    MajorOrderByRetryListener(MajorOrderByActivity v) {
        majorActivity = v;
    }

    @Override
    public void onRetry() {
        majorActivity.showErrorView(ErrorType.Loading);
        majorActivity.loadData();
    }
}

/*
 * Held by the error view that setupErrorView creates, and calls back into the same BaseActivity
 * when the user retries.
 */
package com.lorrorex.zhiyuan.activity.base;

import com.lorrorex.zhiyuan.view.error.ErrorListener;
import com.lorrorex.zhiyuan.view.error.ErrorType;

/**
 * 错误界面重试：显示加载中并重新加载
 */
class BaseActivityErrorListener implements ErrorListener {

    final BaseActivity activity;

    BaseActivityErrorListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        // Loading is shown first, so the old error stays off screen while reloadData runs; the
        // result of the load replaces it later.
        activity.showErrorView(ErrorType.Loading);
        activity.reloadData();
    }
}

/*
 * Retry hook for the order home error view; it only asks the fragment to show the Loading state
 * through showError.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.lorrorex.zhiyuan.view.error.ErrorListener;
import com.lorrorex.zhiyuan.view.error.ErrorType;

// 错误，重新连接
class MyOrderHomeRetryListener implements ErrorListener {

    final MyOrderHomeFragment fragment;

    MyOrderHomeRetryListener(MyOrderHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.showError(ErrorType.Loading);
    }
}

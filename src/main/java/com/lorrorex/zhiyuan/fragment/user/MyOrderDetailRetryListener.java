/*
 * Retry hook for the order detail error view; a retry reloads the order through the fragment's
 * loadOrder().
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.lorrorex.zhiyuan.view.error.ErrorListener;

// 错误，重试
class MyOrderDetailRetryListener implements ErrorListener {

    final MyOrderDetailFragment fragment;

    MyOrderDetailRetryListener(MyOrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.loadOrder();
    }
}

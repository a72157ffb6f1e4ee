/*
 * When the error view's retry is pressed, reloads the pay page through the activity's loadData.
 */
package com.lorrorex.zhiyuan.activity.pay;

import com.lorrorex.zhiyuan.view.error.ErrorListener;

class ErrorRetryListener implements ErrorListener {

    final ProductPayActivity activity;

    ErrorRetryListener(ProductPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.loadData();

    }
}

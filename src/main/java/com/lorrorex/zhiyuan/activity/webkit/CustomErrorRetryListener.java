/*
 * Retry hook for the activity's error view. Tapping retry reruns loadPage, which checks the
 * network again before reloading the URL.
 */
package com.lorrorex.zhiyuan.activity.webkit;

import com.lorrorex.zhiyuan.view.error.ErrorListener;

class CustomErrorRetryListener implements ErrorListener {
    final CustomWebViewActivity activity;

    CustomErrorRetryListener(CustomWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.loadPage();
    }
}

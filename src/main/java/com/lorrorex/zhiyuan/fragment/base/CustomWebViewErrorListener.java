/*
 * Routes a retry on the web page's error overlay to loadUrl, which checks the network again before
 * loading.
 */
package com.lorrorex.zhiyuan.fragment.base;

import com.lorrorex.zhiyuan.view.error.ErrorListener;

/**
 * 自定义WebView错误监听器
 */
class CustomWebViewErrorListener implements ErrorListener {
    final CustomWebViewFragment fragment;

    CustomWebViewErrorListener(CustomWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.loadUrl();
    }
}

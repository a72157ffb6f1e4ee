/*
 * WebView client that loads each requested URL in the same WebView and returns true, so navigation
 * never leaves the activity's view.
 */
package com.lorrorex.zhiyuan.activity.college;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ProfessionAllWebViewClient extends WebViewClient {
    final ProfessionAllActivity activity;

    ProfessionAllWebViewClient(ProfessionAllActivity activity) {
        this.activity = activity;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}

/*
 * Tracks load failures for CustomWebViewFragment through its pageError flag. onPageStarted clears
 * the flag, onReceivedError sets it and shows the error overlay, and onPageFinished hands it to
 * onPageLoaded, which hides the overlay only after a clean load. Both the finish and the error
 * callbacks also ask an attached ProfessionalTestReportActivity to schedule a refresh.
 */
package com.lorrorex.zhiyuan.fragment.base;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorrorex.zhiyuan.activity.paper.ProfessionalTestReportActivity;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;

/**
 * 自定义WebViewClient
 */
class CustomWebViewClient extends WebViewClient {
    final CustomWebViewFragment fragment;

    CustomWebViewClient(CustomWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        fragment.onPageLoaded(view, url, fragment.pageError);

        /**
         * 触发刷新
         */
        if (null != fragment.reportActivity && fragment.reportActivity instanceof ProfessionalTestReportActivity) {
            ((ProfessionalTestReportActivity) fragment.reportActivity).scheduleRefresh(true);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap bitmap) {
        fragment.pageError = false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        fragment.pageError = true;
        fragment.showLoadError();
        /**
         * 触发刷新
         */
        if (null != fragment.reportActivity && fragment.reportActivity instanceof ProfessionalTestReportActivity) {
            ((ProfessionalTestReportActivity) fragment.reportActivity).scheduleRefresh(true);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The URL is lowercased so the match ignores case. The matching URL shows a success
        // message and returns true so the WebView does not navigate; every other URL returns false
        // and loads normally.
        String temp = url.toLowerCase();
        if (temp.equals("success://123")) {
            ToastManager.getInstance().showMessage(fragment.getHostActivity(), "问卷提交成功", ToastType.DONE);
            return true;
        }
        return false;
    }
}

/*
 * Chrome client for CustomWebViewActivity that adds JavaScript dialogs and page-title updates on
 * top of its parent's fullscreen-video handling.
 */
package com.lorrorex.zhiyuan.activity.webkit;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.Toast;

import com.lorrorex.zhiyuan.view.widget.HeadBar;
import com.lorrorex.zhiyuan.view.widget.webview.CustomViewChromeClient;
import com.lorrorex.zhiyuan.view.widget.webview.VideoEnabledWebView;

class CustomWebChromeClient extends CustomViewChromeClient {
    final CustomWebViewActivity activity;

    CustomWebChromeClient(CustomWebViewActivity activity, View activityNonVideoView, ViewGroup activityVideoView, HeadBar headBar, VideoEnabledWebView webView) {
        super(activityNonVideoView,activityVideoView,headBar,webView);
        this.activity = activity;
    }

    /**
     * An alert becomes a short toast and is confirmed at once, so the script never waits.
     * Returning true stops the WebView from showing its own alert.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        result.confirm();
        return true;
    }

    /**
     * Back and outside taps cannot close the dialog, so one of the two buttons always settles the
     * JsResult. OK confirms it and the neutral Cancel button cancels it. Returning true tells the
     * WebView this client handles the prompt.
     */
    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new ConfirmClickListener(this, result));
        builder.setNeutralButton(android.R.string.cancel, new CancelClickListener(this, result));
        builder.setCancelable(false);
        builder.create();
        builder.show();
        return true;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // The title is skipped when the page is in error or the title is empty. Home-banner pages
        // also skip it and keep the title passed in the intent.
        if (activity.headBar != null && !activity.pageError && !TextUtils.isEmpty(title) && !activity.isHomeBanner) {
            activity.headBar.setTitle(title);
        }
    }
}

/*
 * Chrome client for CustomWebViewFragment that replaces JavaScript alert and confirm dialogs and
 * copies page titles into the fragment's head bar, while custom-view handling comes from its
 * superclass.
 */
package com.lorrorex.zhiyuan.fragment.base;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.Toast;

import com.lorrorex.zhiyuan.view.widget.webview.CustomViewChromeClient;

/**
 * 自定义WebChromeClient
 */
class CustomWebChromeClient extends CustomViewChromeClient {
    final CustomWebViewFragment fragment;

    CustomWebChromeClient(CustomWebViewFragment fragment, View normalView, ViewGroup fullVideoContainer, View scrollWithWebView) {
        super(normalView, fullVideoContainer, scrollWithWebView);
        this.fragment = fragment;
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, final JsResult result) {
        // An alert becomes a short toast and is confirmed at once, so the script never waits on
        // the user.
        Toast.makeText(fragment.getHostActivity(), message, Toast.LENGTH_SHORT).show();
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, final JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getHostActivity());
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new ConfirmClickListener(this, result));
        builder.setNeutralButton(android.R.string.cancel, new CancelClickListener(this, result));
        // The dialog is not cancelable, so the JsResult is always settled through one of the two
        // buttons; returning true tells the WebView that this client owns the dialog.
        builder.setCancelable(false);
        builder.create();
        builder.show();
        return true;
    }

    @Override
    public void onReceivedTitle(WebView web, String title) {
        // Titles are ignored while pageError is set, so an error page's title never replaces the
        // head bar text; empty titles are skipped as well.
        if (fragment.headBar != null && !fragment.pageError && !TextUtils.isEmpty(title)) {
            fragment.headBar.setTitle(title);
        }
    }
}

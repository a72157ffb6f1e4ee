/*
 * WebViewClient for CustomWebViewActivity that tracks load state in pageError and catches special
 * URLs. onPageStarted clears the error flag, and onReceivedError sets it and shows the error view.
 * onPageFinished then hides the overlay only when the load had no error.
 */
package com.lorrorex.zhiyuan.activity.webkit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.AppNavigator;

class CustomWebViewClient extends WebViewClient {
    final CustomWebViewActivity activity;

    CustomWebViewClient(CustomWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // A finished load that reports an empty URL is treated as an error.
        if (!TextUtils.isEmpty(url) && !url.equals("")) {
            activity.updateErrorView(view, url, activity.pageError);
        } else {
            activity.showError();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.pageError = false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.pageError = true;
        activity.showError();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Special schemes are matched against the whole URL, ignoring case. "success" finishes
        // with a toast. "next" opens the VIP personality test and records the tracking event.
        // "pre" opens the class-info page with a slide-back animation. Each of them closes this
        // activity.
        if (url.toLowerCase().equals("success://123")) {
            ToastManager.getInstance().showToast(activity, "问卷提交成功", ToastType.DONE);
            activity.finish();
        } else if (url.toLowerCase().equals("next://lorrorex")) {
            ToastManager.getInstance().showToast(activity, "问卷提交成功", ToastType.DONE);
            AppNavigator.openVipPersonalityTest(activity, 1);
            ZhiyuanApplication.getEventTracker().onEvent("vip-3step-2");
            activity.finish();
        } else if (url.toLowerCase().equals("pre://lorrorex")) {
            AppNavigator.openClassInfoQa(activity, "MainActivity", true);
            activity.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
            activity.finish();
        } else  if (url.endsWith(".apk")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        } else {
            return false;
        }
        return true;
    }

}

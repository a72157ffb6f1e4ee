package com.lorrorex.zhiyuan.activity.webkit;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorrorex.zhiyuan.util.StringUtil;

import java.util.Map;

/**
 * 推荐：数据监听
 */
class ReferralsWebViewClient extends WebViewClient {

    final ReferralsWebViewActivity activity;

    ReferralsWebViewClient(ReferralsWebViewActivity activity){
        this.activity = activity;
    }

    /**
     * Notify the host application that a page has finished loading. This method
     * is called only for main frame. When onPageFinished() is called, the
     * rendering picture may not be updated yet. To get the notification for the
     * new Picture, use {@link WebView.PictureListener#onNewPicture}.
     * @param view The webview initiating the callback.
     * @param url The url of the page.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
    }

    /**
     * Give the host application a chance to take over the control when a new
     * url is about to be loaded in the current WebView. If WebViewClient is not
     * provided, by default WebView will ask Activity Manager to choose the
     * proper handler for the url. If WebViewClient is provided, return true
     * means the host application handles the url, while return false means the
     * current WebView handles the url.
     * @param view The WebView that is initiating the callback.
     * @param url The url to be loaded.
     * @return True if the host application wants to leave the current WebView
     *         and handle the url itself, otherwise return false.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.toLowerCase().indexOf("buy://lorrorex") >= 0 && url.contains("?")) {
            Map params = StringUtil.parseUrlParams(url);
            activity.orderId = params.get("productID") == null ? "" : (String)params.get("productID");
            activity.purchase(activity.orderId, params);
        } else {
            view.loadUrl(url);
        }
        return true;
    }


}

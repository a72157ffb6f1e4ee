/*
 * Adds nothing to WebView but its three constructors, which pass straight to the superclass;
 * CustomViewChromeClient has a constructor that takes this type.
 */
package com.lorrorex.zhiyuan.view.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView of pages that may play video full screen through CustomViewChromeClient.
 */
public class VideoEnabledWebView extends WebView {

    public VideoEnabledWebView(Context context) {
        super(context);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

/*
 * Hands a web page's full-screen video view to a given container and swaps visibility around it.
 * WebView calls onShowCustomView when a video asks for full screen and onHideCustomView when it
 * leaves. Between those two calls, customView and customViewCallback hold the shown view and its
 * callback, and isCustomViewShowing reads the same state. Any of the three views passed in may be
 * null and is then skipped. The FullscreenListener, if one is set, is told last, after the views
 * have changed.
 */
package com.lorrorex.zhiyuan.view.widget.webview;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * Plays a page's video full screen: the video view goes into videoContainer, and the page (with
 * the view that scrolls or sits above it) is hidden until the video leaves full screen.
 */
public class CustomViewChromeClient extends WebChromeClient {

    private final View nonVideoView;
    private final ViewGroup videoContainer;
    private final View companionView;
    private View customView;
    private CustomViewCallback customViewCallback;
    private FullscreenListener fullscreenListener;

    public CustomViewChromeClient(View nonVideoView, ViewGroup videoContainer, View companionView) {
        this.nonVideoView = nonVideoView;
        this.videoContainer = videoContainer;
        this.companionView = companionView;
    }

    /**
     * The web view is the non-video view here, so it is not kept separately.
     */
    public CustomViewChromeClient(View nonVideoView, ViewGroup videoContainer, View headBar, VideoEnabledWebView webView) {
        this(nonVideoView, videoContainer, headBar);
    }

    public void setFullscreenListener(FullscreenListener listener) {
        fullscreenListener = listener;
    }

    public boolean isCustomViewShowing() {
        return customView != null;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Only one custom view is shown at a time: a second request is answered by telling its own
        // callback it was hidden, and the view already shown stays.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        if (videoContainer != null) {
            videoContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            videoContainer.setVisibility(View.VISIBLE);
        }
        if (nonVideoView != null) {
            // INVISIBLE keeps the page's layout space, while the companion view is set GONE and
            // gives its space up.
            nonVideoView.setVisibility(View.INVISIBLE);
        }
        if (companionView != null) {
            companionView.setVisibility(View.GONE);
        }
        if (fullscreenListener != null) {
            fullscreenListener.onFullscreenChanged(true);
        }
    }

    @Override
    public void onHideCustomView() {
        // A hide with nothing shown, such as a repeated hide, does nothing.
        if (customView == null) {
            return;
        }
        if (videoContainer != null) {
            // The view is removed while customView still points at it, because clearing the field
            // first would lose the reference.
            videoContainer.removeView(customView);
            videoContainer.setVisibility(View.GONE);
        }
        customView = null;
        if (nonVideoView != null) {
            nonVideoView.setVisibility(View.VISIBLE);
        }
        if (companionView != null) {
            companionView.setVisibility(View.VISIBLE);
        }
        if (customViewCallback != null) {
            // The callback is told only after the page is visible again, then dropped so it is
            // never called twice.
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
        if (fullscreenListener != null) {
            fullscreenListener.onFullscreenChanged(false);
        }
    }
}

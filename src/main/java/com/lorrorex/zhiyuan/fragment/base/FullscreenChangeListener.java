/*
 * Switches the host between fullscreen landscape with the head bar hidden and windowed portrait
 * with the head bar shown, each time the chrome client reports a fullscreen change. Leaving
 * fullscreen always forces portrait and shows the head bar, even if the bar was hidden before
 * fullscreen was entered.
 */
package com.lorrorex.zhiyuan.fragment.base;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.view.widget.webview.FullscreenListener;

/**
 * 全屏改变监听
 */
class FullscreenChangeListener implements FullscreenListener {
    final CustomWebViewFragment fragment;

    FullscreenChangeListener(CustomWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFullscreenChanged(boolean fullscreen) {

        if (fullscreen) {
            AppUtils.enableFullscreen(fragment.getHostActivity());
            fragment.getHostActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            fragment.headBar.setVisibility(View.GONE);
        } else {
            AppUtils.disableFullscreen(fragment.getHostActivity());
            fragment.getHostActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            fragment.headBar.setVisibility(View.VISIBLE);

        }
    }
}

/*
 * Switches CustomWebViewActivity between fullscreen video and its normal layout whenever the
 * chrome client reports a change. Entering fullscreen turns on fullscreen mode, forces landscape
 * and hides the head bar. Leaving reverses all three: it turns fullscreen off, forces portrait and
 * shows the head bar again.
 */
package com.lorrorex.zhiyuan.activity.webkit;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.view.widget.webview.FullscreenListener;

class CustomFullscreenListener implements FullscreenListener {
    final CustomWebViewActivity activity;

    CustomFullscreenListener(CustomWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFullscreenChanged(boolean fullscreen) {
        if (fullscreen) {
            AppUtils.enableFullscreen(activity);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            activity.headBar.setVisibility(View.GONE);
        } else {
            AppUtils.disableFullscreen(activity);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            activity.headBar.setVisibility(View.VISIBLE);
        }
    }
}

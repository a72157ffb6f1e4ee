/*
 * CustomViewChromeClient calls it with true on entering full screen and false on leaving.
 */
package com.lorrorex.zhiyuan.view.widget.webview;

/**
 * Told when a web page's video enters or leaves full screen.
 */
public interface FullscreenListener {

    void onFullscreenChanged(boolean fullscreen);
}

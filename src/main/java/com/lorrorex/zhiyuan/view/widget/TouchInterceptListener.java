/*
 * Called by HeaderRootView when it takes over a downward drag.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.view.MotionEvent;

/**
 * Told by HeaderRootView when it takes over a downward drag.
 */
public interface TouchInterceptListener {

    public void onPullDown(MotionEvent event);
}

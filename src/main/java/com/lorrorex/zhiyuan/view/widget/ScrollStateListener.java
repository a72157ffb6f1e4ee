/*
 * Told of slides in and out, with the first row view when at the top.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.view.View;

public interface ScrollStateListener {

    public void onSlideIn(View scrollToolbar, boolean isTop);

    public void onSlideOut(View scrollToolbar, boolean isTop);
}

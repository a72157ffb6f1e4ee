/*
 * Receives each touch event that reaches CustomListView.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.view.MotionEvent;

/**
 * Sees every touch event that reaches CustomListView.
 */
public interface TouchEventListener {

    public void handleTouch(MotionEvent event);
}

/*
 * CustomeWheelView.initView binds its two constants to the Ok and Cancel views.
 */
package com.lorrorex.zhiyuan.view.widget;

/**
 * Tells which button closed a wheel dialog, as passed to WheelListener.
 */
public enum DialogResult {
    Ok,
    Cancel,
}

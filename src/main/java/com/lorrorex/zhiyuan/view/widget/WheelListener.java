/*
 * Receives Ok or Cancel from a CustomeWheelView button before the dialog closes.
 */
package com.lorrorex.zhiyuan.view.widget;

/**
 * Called with Ok or Cancel when a CustomeWheelView dialog closes.
 */
public interface WheelListener {

    public void onWheelResult(CustomeWheelView wheel, DialogResult result);
}

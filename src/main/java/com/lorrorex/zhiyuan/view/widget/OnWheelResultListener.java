/*
 * Receives the area wheel and whether it was confirmed or cancelled.
 */
package com.lorrorex.zhiyuan.view.widget;

public interface OnWheelResultListener {

    public void onResult(CustomAreaWheelView view, WheelResult result);
}

package com.lorrorex.zhiyuan.view.widget.spinnerwheel;

/**
 * A change listener for the first wheel of CustomTwoWheelView.
 */
public interface FirstWheelChangedListener extends WheelChangedListener {
}

/*
 * Callback interface that passes the wheel along with its previous and new current item.
 */
package com.lorrorex.zhiyuan.view.widget.spinnerwheel;

/**
 * Told when the wheel's current item changes from oldValue to newValue.
 */
public interface WheelChangedListener {

    void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}

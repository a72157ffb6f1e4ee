/*
 * Callback that an input box host implements to control picker visibility and receive status
 * changes.
 */
package com.lorrorex.zhiyuan.view.loveshare;

public interface InputBoxCallback {
    public void setPickerVisible(boolean visible);
    public void onStatusChanged(int status);
}

/*
 * Callback for widget events: onTap for a tap, onInput for a submitted string.
 */
package com.lorrorex.zhiyuan.view.widget;

public interface ActionCallback
{
    void onTap();
    void onInput(String obj);
}

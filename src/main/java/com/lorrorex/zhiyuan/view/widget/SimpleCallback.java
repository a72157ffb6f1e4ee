/*
 * Single-method callback, invoked with no arguments when an operation completes.
 */
package com.lorrorex.zhiyuan.view.widget;

public interface SimpleCallback
{
    public void onCompleted();
}

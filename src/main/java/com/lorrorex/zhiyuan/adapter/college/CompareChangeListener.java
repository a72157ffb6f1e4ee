/*
 * Callback that receives the new checked state each time a row's compare checkbox changes.
 */
package com.lorrorex.zhiyuan.adapter.college;

public interface CompareChangeListener{
    void onSelectionChanged(boolean checked);
}

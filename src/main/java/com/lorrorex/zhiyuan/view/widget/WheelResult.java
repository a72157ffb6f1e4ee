/*
 * Outcome a wheel listener receives: confirmed with Ok or dismissed with Cancel.
 */
package com.lorrorex.zhiyuan.view.widget;

public enum WheelResult {
    Cancel,
    Ok,
}

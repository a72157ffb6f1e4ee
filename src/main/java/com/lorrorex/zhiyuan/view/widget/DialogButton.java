/*
 * Two constants; declaration order gives Ok ordinal 0 and Cancel ordinal 1.
 */
package com.lorrorex.zhiyuan.view.widget;

/**
 * The two buttons of CustomDialog, as passed to DialogListener.
 */
public enum DialogButton {
    Ok,
    Cancel,
}

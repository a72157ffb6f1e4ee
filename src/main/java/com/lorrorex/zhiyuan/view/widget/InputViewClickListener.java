/*
 * One callback with no arguments; KeyboardCheckTask and KeyboardHideTask call it.
 */
package com.lorrorex.zhiyuan.view.widget;

/**
 * Told by SoftOperatorRelativaLayout when the soft keyboard has closed.
 */
public interface InputViewClickListener {

    public void onKeyboardHidden();
}

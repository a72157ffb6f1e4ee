/*
 * Unlike KeyboardCheckTask, notifies the layout's listener without checking again whether the
 * keyboard is open; it skips the call only when no listener is set.
 */
package com.lorrorex.zhiyuan.view.widget;

/**
 * Posted when the layout's bottom edge returns to its base: the keyboard has closed.
 */
class KeyboardHideTask implements Runnable {

    final SoftOperatorRelativaLayout layout;

    KeyboardHideTask(SoftOperatorRelativaLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        if (layout.inputViewClickListener != null) {
            layout.inputViewClickListener.onKeyboardHidden();
        }
    }
}

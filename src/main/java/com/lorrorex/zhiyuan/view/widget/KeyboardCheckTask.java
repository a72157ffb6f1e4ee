/*
 * Checks the layout's keyboard state when it runs, not when it was posted, and stays silent while
 * the keyboard is open or no listener is set.
 */
package com.lorrorex.zhiyuan.view.widget;

/**
 * Run 200 ms after scheduleKeyboardCheck: tells the listener when the keyboard is no longer open.
 */
class KeyboardCheckTask implements Runnable {

    final SoftOperatorRelativaLayout layout;

    KeyboardCheckTask(SoftOperatorRelativaLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        if (!layout.isKeyboardOpen() && layout.inputViewClickListener != null) {
            layout.inputViewClickListener.onKeyboardHidden();
        }
    }
}

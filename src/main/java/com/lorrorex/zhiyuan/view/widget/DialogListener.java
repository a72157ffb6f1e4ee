/*
 * Has a single method, so an anonymous class needs only onResult.
 */
package com.lorrorex.zhiyuan.view.widget;

/**
 * Called with the button that closed a CustomDialog.
 */
public interface DialogListener {

    public void onResult(DialogButton button);
}

/*
 * One click handler for both dialog buttons, each instance bound to a single DialogButton. A tap
 * closes the dialog and then reports the button if a listener is set.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.view.View;

/**
 * Closes the CustomDialog and reports its button to the dialog's listener.
 */
class CustomDialogClickListener implements View.OnClickListener {

    final CustomDialog dialog;
    final DialogButton button;

    CustomDialogClickListener(CustomDialog dialog, DialogButton button) {
        this.dialog = dialog;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // The dialog is already dismissed when the listener runs; with no listener, the tap only
        // closes it.
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onResult(button);
        }
    }
}

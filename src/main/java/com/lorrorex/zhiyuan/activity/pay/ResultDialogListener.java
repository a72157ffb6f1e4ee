/*
 * Closes the pay activity when Ok is pressed on the consultation success dialog, reaching the
 * activity through the PayEventListener that created it.
 */
package com.lorrorex.zhiyuan.activity.pay;

import com.lorrorex.zhiyuan.view.widget.DialogButton;
import com.lorrorex.zhiyuan.view.widget.DialogListener;

class ResultDialogListener implements DialogListener {

    final PayEventListener listener;

    ResultDialogListener(PayEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(DialogButton button) {
        switch (button) {
            case Ok:
                listener.activity.finish();
                break;
        }
    }
}

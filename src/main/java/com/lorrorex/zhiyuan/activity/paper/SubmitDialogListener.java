/*
 * Acts on the submit confirmation dialog: only the Ok button submits the answers, reaching the
 * activity through the click listener that opened the dialog, and other buttons do nothing.
 */
package com.lorrorex.zhiyuan.activity.paper;

import com.lorrorex.zhiyuan.view.widget.DialogButton;
import com.lorrorex.zhiyuan.view.widget.DialogListener;

class SubmitDialogListener implements DialogListener {
    final PersonalityTestClickListener parent;

    SubmitDialogListener(PersonalityTestClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(DialogButton result) {
        if (result == DialogButton.Ok) {
            parent.activity.submitAnswers();
        }
    }
}

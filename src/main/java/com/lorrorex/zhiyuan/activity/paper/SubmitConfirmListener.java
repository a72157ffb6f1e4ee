/*
 * Confirmation callback for submitting the VIP test. Only the Ok button acts: it logs an analytics
 * event and submits the answers through the activity held by the navigation listener that created
 * it.
 */
package com.lorrorex.zhiyuan.activity.paper;

import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.view.widget.DialogButton;
import com.lorrorex.zhiyuan.view.widget.DialogListener;

class SubmitConfirmListener implements DialogListener {
    final TestNavigationClickListener parent;

    SubmitConfirmListener(TestNavigationClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(DialogButton button) {
        if (button == DialogButton.Ok) {
            ZhiyuanApplication.d().onEvent("vip-3step-3");
            parent.activity.submitAnswers();
        }
    }
}

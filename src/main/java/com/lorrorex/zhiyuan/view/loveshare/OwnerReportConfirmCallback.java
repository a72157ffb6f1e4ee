/*
 * Acts on the report confirmation dialog opened by OwnerAnswerMenuClickListener. On Ok it tells
 * the header view, reached through OwnerAnswerOperateClickListener, to report its comment, and
 * then reports the "AnswerReportConfirm" event.
 */
package com.lorrorex.zhiyuan.view.loveshare;

import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.view.widget.DialogButton;
import com.lorrorex.zhiyuan.view.widget.DialogListener;

class OwnerReportConfirmCallback implements DialogListener {
    final OwnerAnswerMenuClickListener parentMenuListener;

    OwnerReportConfirmCallback(OwnerAnswerMenuClickListener ownerAnswerMenuClickListener) {
        this.parentMenuListener = ownerAnswerMenuClickListener;
    }

    @Override
    public void onResult(DialogButton dialogButton) {
        // Any button other than Ok leaves the comment unreported and sends no event.
        switch (dialogButton) {
            case Ok :
                this.parentMenuListener.parentListener.headerView.reportComment();
                ZhiyuanApplication.d().onEvent("AnswerReportConfirm");
                break;
        }
    }
}

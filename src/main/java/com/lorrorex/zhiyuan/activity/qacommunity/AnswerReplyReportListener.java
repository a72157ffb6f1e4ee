/*
 * Dialog listener for the report-reply confirmation. On Ok it calls the activity's reportReply
 * with the reply stored in the menu listener; any other button does nothing.
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

import com.lorrorex.zhiyuan.view.widget.DialogButton;
import com.lorrorex.zhiyuan.view.widget.DialogListener;

class AnswerReplyReportListener implements DialogListener {

    final AnswerReplyMenuListener menu;

    AnswerReplyReportListener(AnswerReplyMenuListener menu) {
        this.menu = menu;
    }

    @Override
    public void onResult(DialogButton dialogButton) {
        switch (dialogButton) {
            case Ok:
                menu.activity.reportReply(menu.info);
                break;
        }
    }

}

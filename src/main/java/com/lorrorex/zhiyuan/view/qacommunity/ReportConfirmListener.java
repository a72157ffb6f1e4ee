/*
 * Handles the answer to the report confirmation opened from an answer's more menu: Ok reports the
 * header's post and sends an AnswerReportConfirm event, while Cancel does nothing.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.view.widget.DialogButton;
import com.lorrorex.zhiyuan.view.widget.DialogListener;

class ReportConfirmListener implements DialogListener {

    final HeaderMoreMenuClickListener outer;

    ReportConfirmListener(HeaderMoreMenuClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(DialogButton button) {
        switch (button) {
            case Ok:
                // Reaches the header view through the menu listener and then the click listener
                // that opened the menu.
                outer.outer.headerView.reportPost();
                ZhiyuanApplication.getInstance().onEvent("AnswerReportConfirm");
                break;
            case Cancel:
                break;
        }
    }
}

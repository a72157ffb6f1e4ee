/*
 * Dialog listener for the report-question confirmation. On Ok it asks the activity to report the
 * post and then logs a confirm event; any other button does nothing.
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.view.widget.DialogButton;
import com.lorrorex.zhiyuan.view.widget.DialogListener;

class QuestionReportConfirmListener implements DialogListener {

    final QuestionMoreMenuListener menu;

    QuestionReportConfirmListener(QuestionMoreMenuListener menu) {
        this.menu = menu;
    }

    @Override
    public void onResult(DialogButton dialogButton) {
        switch (dialogButton) {
            case Ok:
                menu.activity.reportPost();
                ZhiyuanApplication.getEventTracker().onEvent("QuestionReportConfirm");
                break;
        }
    }

}

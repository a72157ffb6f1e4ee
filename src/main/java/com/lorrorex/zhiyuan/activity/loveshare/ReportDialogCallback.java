/*
 * Handles the result of the report dialog opened by PostMenuClickListener. Only Ok reaches the
 * activity, through the parent listener, to report the post and then log a confirm analytics
 * event; any other button does nothing.
 */
package com.lorrorex.zhiyuan.activity.loveshare;

import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.view.widget.DialogButton;
import com.lorrorex.zhiyuan.view.widget.DialogListener;

/**
 * @Description 举报对话框的回调
 */
class ReportDialogCallback implements DialogListener {

    final PostMenuClickListener parent;

    ReportDialogCallback(PostMenuClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(DialogButton which) {
        switch (which) {
            case Ok:
                parent.activity.reportPost();
                ZhiyuanApplication.getAnalytics().onEvent("QuestionReportConfirm");
                break;

            default:
                break;
        }
    }
}

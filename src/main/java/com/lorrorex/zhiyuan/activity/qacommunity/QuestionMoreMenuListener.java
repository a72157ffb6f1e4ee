/*
 * Click handler for the question's more menu. The first entry logs a report event and opens a
 * titled report dialog. The second logs a delete event and opens a delete confirmation. Each
 * dialog receives this listener, so its Ok handler can reach the activity.
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.util.DialogHelper;

class QuestionMoreMenuListener implements View.OnClickListener {

    final QuestionDetailActivity activity;

    QuestionMoreMenuListener(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_custom_selector_first:
                //举报
                ZhiyuanApplication.getEventTracker().onEvent("QuestionReport");
                // These events record the menu tap before the user confirms; the dialog listeners
                // log separate confirm events on Ok.
                DialogHelper.showTitleTextDialog(activity, R.string.coffeehouse_report_text, R.string.coffeehouse_report_content_text, new QuestionReportConfirmListener(this));
                break;
            case R.id.view_custom_selector_second:
                //删除
                ZhiyuanApplication.getEventTracker().onEvent("QuestionDelete");
                DialogHelper.showTextDialog(activity, activity.getResources().getString(R.string.coffeehouse_delete_post_text), "", new QuestionDeleteConfirmListener(this));
                break;
        }
    }

}

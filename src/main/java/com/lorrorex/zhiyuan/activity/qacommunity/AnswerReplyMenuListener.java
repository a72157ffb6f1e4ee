/*
 * Click handler for the option menu of one reply on the answer detail screen. The first entry
 * opens a titled report confirmation dialog, and the second opens a delete confirmation dialog.
 * Each dialog listener is given this object, so it can reach both the activity and the reply.
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.PostReplyInfo;
import com.lorrorex.zhiyuan.util.DialogHelper;

class AnswerReplyMenuListener implements View.OnClickListener {

    final AnswerDetailActivity activity;
    final PostReplyInfo info;

    AnswerReplyMenuListener(AnswerDetailActivity activity, PostReplyInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_custom_selector_first:
                //举报
                DialogHelper.showTitleTextDialog(activity, R.string.coffeehouse_report_text, R.string.coffeehouse_report_content_text, new AnswerReplyReportListener(this));
                break;
            case R.id.view_custom_selector_second:
                //删除
                DialogHelper.showTextDialog(activity, activity.getResources().getString(R.string.coffeehouse_delete_reply_text), "", new AnswerReplyDeleteListener(this));
                break;
        }
    }

}

/*
 * Handles a tap on the report/delete menu opened by AnswerOperateClickListener and picks the
 * action by the tapped view's id. Each branch reports an event name and opens a confirmation
 * dialog. That dialog's callback reaches back through parentListener to the same
 * LoveShareHeaderView, so the report or delete runs only after the user confirms.
 */
package com.lorrorex.zhiyuan.view.loveshare;

import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.util.DialogHelper;

class AnswerMenuClickListener implements View.OnClickListener {
    /**
     * The dialog callbacks walk parentListener.headerView from here to reach the view's context,
     * resources and actions.
     */
    final AnswerOperateClickListener parentListener;

    AnswerMenuClickListener(AnswerOperateClickListener answerOperateClickListener) {
        this.parentListener = answerOperateClickListener;
    }

    @Override
    public void onClick(View view) {
        // Any id other than the two selector entries matches no case and does nothing.
        switch (view.getId()) {
            case R.id.view_custom_selector_first :
                ZhiyuanApplication.d().onEvent("AnswerReport");
                // The callback gets this listener rather than the header view, so it finds the
                // header through parentListener.
                DialogHelper.showTitleTextDialog(this.parentListener.headerView.getContext(), R.string.coffeehouse_report_text, R.string.coffeehouse_report_content_text, new ReportConfirmCallback(this));
                break;
            case R.id.view_custom_selector_second :
                ZhiyuanApplication.d().onEvent("AnswerDelete");
                DialogHelper.showTextDialog(this.parentListener.headerView.getContext(), this.parentListener.headerView.getResources().getString(R.string.coffeehouse_delete_comment_text), "", new DeleteConfirmCallback(this));
                break;
        }
    }
}

/*
 * Dispatches a choice from the answer's report/delete menu by the clicked view's id. The first
 * entry opens a report confirmation and the second a delete confirmation, each after reporting its
 * event. ReportConfirmListener and DeleteConfirmListener handle the answers and use this listener
 * as their link back to the header view.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.util.DialogHelper;

class HeaderMoreMenuClickListener implements View.OnClickListener {

    final HeaderMoreClickListener outer;

    HeaderMoreMenuClickListener(HeaderMoreClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids other than the two menu entries fall through and are ignored.
        switch (id) {
            case R.id.view_custom_selector_first: {
                ZhiyuanApplication.getInstance().onEvent("AnswerReport");
                //举报
                DialogHelper.showTitleTextDialog(outer.headerView.getContext(),
                        R.string.coffeehouse_report_text,
                        R.string.coffeehouse_report_content_text,
                        new ReportConfirmListener(this));
                break;
            }

            case R.id.view_custom_selector_second:
                ZhiyuanApplication.getInstance().onEvent("AnswerDelete");
                //删除
                DialogHelper.showTextDialog(outer.headerView.getContext(),
                        outer.headerView.getResources().getString(R.string.coffeehouse_delete_comment_text),
                        "",
                        new DeleteConfirmListener(this));
                break;
        }
    }
}

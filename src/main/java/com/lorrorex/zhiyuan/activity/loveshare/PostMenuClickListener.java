/*
 * Routes clicks on the two menu items above a post by view id. The first item opens a titled
 * report dialog answered by ReportDialogCallback, and the second opens a delete confirmation
 * answered by DeleteDialogCallback. Each click logs an analytics event before its dialog appears.
 * Both callbacks receive this listener so they can reach the activity.
 */
package com.lorrorex.zhiyuan.activity.loveshare;

import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.util.DialogHelper;

/**
 * @Description 贴子上方的举报, 删除按钮的点击事件
 */
class PostMenuClickListener implements View.OnClickListener {

    final LoveshareHotActivity activity;

    PostMenuClickListener(LoveshareHotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any other view id falls through without a dialog or an analytics event.
        switch (v.getId()) {
            case R.id.view_custom_selector_first:
                ZhiyuanApplication.getAnalytics().onEvent("QuestionReport");

                DialogHelper.showTitleTextDialog(activity, R.string.coffeehouse_report_text, R.string.coffeehouse_report_content_text, new ReportDialogCallback(this));
                break;

            case R.id.view_custom_selector_second:
                ZhiyuanApplication.getAnalytics().onEvent("QuestionDelete");
                DialogHelper.showTextDialog(activity, activity.getResources().getString(R.string.coffeehouse_delete_post_text), "", new DeleteDialogCallback(this));
                break;
        }
    }
}

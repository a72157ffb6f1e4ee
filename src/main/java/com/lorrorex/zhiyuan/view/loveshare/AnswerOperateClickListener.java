/*
 * Opens the report/delete menu for an answer when the user is signed in, and sends anyone not
 * signed in to login instead. Taps in that menu go to a new AnswerMenuClickListener that keeps a
 * link back to this listener and its header view.
 */
package com.lorrorex.zhiyuan.view.loveshare;

import android.view.View;

import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.view.AppNavigator;

class AnswerOperateClickListener implements View.OnClickListener {
    final LoveShareHeaderView headerView;

    AnswerOperateClickListener(LoveShareHeaderView loveShareHeaderView) {
        this.headerView = loveShareHeaderView;
    }

    @Override
    public void onClick(View view) {
        ZhiyuanApplication.d().onEvent("AnswerOperate");
        // The event is reported before the sign-in check, so taps by signed-out users are counted
        // too.
        if (!SignInUser.getInstance().isSignIn()) {
            AppNavigator.openLogin(this.headerView.getContext());
        } else {
            // Passes true and false as the two flags, while OwnerAnswerOperateClickListener passes
            // the comment's owner flag in the second place.
            DialogHelper.showReportDeleteDialog(this.headerView.getContext(), true, false, new AnswerMenuClickListener(this));
        }
    }
}

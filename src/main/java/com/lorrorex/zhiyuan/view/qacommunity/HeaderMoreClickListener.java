/*
 * Reports an AnswerOperate event and then opens the report/delete dialog for the header's answer,
 * or the login screen if no user is signed in.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

import android.view.View;

import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.view.AppNavigator;

class HeaderMoreClickListener implements View.OnClickListener {

    final PostHeaderView headerView;

    HeaderMoreClickListener(PostHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(View v) {
        ZhiyuanApplication.getInstance().onEvent("AnswerOperate");
        if (!SignInUser.getInstance().isSignIn()) {
            AppNavigator.openLogin(headerView.getContext());
            return;
        }

        // The answer's owner value is handed to the dialog, and the chosen entry is passed to
        // HeaderMoreMenuClickListener.
        DialogHelper.showReportDeleteDialog(headerView.getContext(), true, headerView.answerPost.owner, new HeaderMoreMenuClickListener(this));
    }

}

/*
 * Handles a tap on the question's follow button. It reports the intended action, then checks the
 * network, sign-in and the bound question in that order. If all three pass, it disables the button
 * and asks for the opposite of the current follow state, and FollowRequestCallback applies the
 * result.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.util.AppLifecycleUtil;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.AppNavigator;

class HeaderFollowClickListener implements View.OnClickListener {

    final PostHeaderView headerView;

    HeaderFollowClickListener(PostHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(View v) {

        if (headerView.questionPost != null) {
            // The event is sent before any check, so it is reported even when no request follows.
            ZhiyuanApplication.getInstance().onEvent(headerView.questionPost.followed ? "QuestionUnfollow" : "QuestionFollow");
        }

        if (!NetworkUtil.isNetworkAvailable(headerView.getContext())) {
            ToastManager.getInstance().showToast(headerView.getContext(), R.string.no_internet_available, ToastType.ERROR);
            return;
        }

        if (!SignInUser.getInstance().isSignIn()) {
            AppNavigator.openLogin(headerView.getContext());
            return;
        }

        if (headerView.questionPost == null) {
            return;
        }

        // The button stays disabled until FollowRequestCallback runs, so repeated taps cannot
        // start overlapping requests.
        headerView.followButton.setEnabled(false);
        AppLifecycleUtil.followPost(headerView.getContext(),
                headerView.questionPost.getPostID(),
                !headerView.questionPost.followed,
                new FollowRequestCallback(this));
    }
}

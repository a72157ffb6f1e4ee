/*
 * Starts a follow or unfollow of the header view's post when its focus button is tapped. It checks
 * the network first, then sign-in, then that a post exists. Only then does it disable the button
 * and call AppLifecycleUtil.followPost with the opposite of the current followed flag.
 * HeaderFollowCallback later re-enables the button and applies the result.
 */
package com.lorrorex.zhiyuan.view.loveshare;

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
    final LoveShareHeaderView headerView;

    HeaderFollowClickListener(LoveShareHeaderView loveShareHeaderView) {
        this.headerView = loveShareHeaderView;
    }

    @Override
    public void onClick(View view) {
        if (this.headerView.post != null) {
            // The event name follows the current state: followed true reports "QuestionUnfollow"
            // and false reports "QuestionFollow". It is sent even when a later check stops the
            // request.
            ZhiyuanApplication.d().onEvent(this.headerView.post.followed ? "QuestionUnfollow" : "QuestionFollow");
        }
        // The network is checked before sign-in, so a signed-out user with no connection sees the
        // error toast, not the login screen.
        if (!NetworkUtil.isNetworkConnected(this.headerView.getContext())) {
            ToastManager.getInstance().show(this.headerView.getContext(), R.string.no_internet_available, ToastType.ERROR);
        } else if (!SignInUser.getInstance().isSignIn()) {
            AppNavigator.openLogin(this.headerView.getContext());
        } else if (this.headerView.post != null) {
            // The button stays disabled until the callback runs, which keeps a second tap from
            // sending another request with the same, not yet flipped, flag.
            this.headerView.focusButton.setEnabled(false);
            // Requests the opposite state; for example, a post with followed true is sent false to
            // unfollow it.
            AppLifecycleUtil.followPost(this.headerView.getContext(), this.headerView.post.getPostID(), !this.headerView.post.followed, new HeaderFollowCallback(this));
        }
    }
}

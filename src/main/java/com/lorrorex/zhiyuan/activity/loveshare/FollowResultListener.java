/*
 * Receives the follow or unfollow request's result. The button is disabled before the request
 * starts, so both branches re-enable it; only success flips the local followed flag and repaints
 * the header.
 */
package com.lorrorex.zhiyuan.activity.loveshare;

import com.lorrorex.zhiyuan.util.ActionCallback;

/**
 * 关注问题结果处理.
 */
class FollowResultListener implements ActionCallback {
    final LoveshareHotActivity activity;

    FollowResultListener(LoveshareHotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        //刷新状态
        activity.commentData.post.followed = !activity.commentData.post.followed;
        activity.followButton.setEnabled(true);
        activity.updateFollowState();
    }

    @Override
    public void onFailure() {
        //操作失败恢复状态
        activity.followButton.setEnabled(true);
    }
}

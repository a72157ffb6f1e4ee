/*
 * Wraps a post-comment success event with its hosting activity so that, when run, the event's
 * postCommentInfo is added to the activity's commentAdapter.
 */
package com.lorrorex.zhiyuan.activity.loveshare;

import com.lorrorex.zhiyuan.bean.PostSendSuccessEvent;

class AddPostCommentTask implements Runnable {

    final LoveshareHotActivity activity;
    final PostSendSuccessEvent event;

    AddPostCommentTask(LoveshareHotActivity activity, PostSendSuccessEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        activity.commentAdapter.addComment(event.postCommentInfo);
    }

}

/*
 * Runnable that carries a post-sent event to the question detail screen; when run, it adds the
 * event's new answer comment to the answer adapter.
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

import com.lorrorex.zhiyuan.bean.PostSendSuccessEvent;

class QuestionPostSuccessRunnable implements Runnable {

    final QuestionDetailActivity activity;
    final PostSendSuccessEvent event;

    QuestionPostSuccessRunnable(QuestionDetailActivity activity, PostSendSuccessEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        //加载数据
        activity.answerAdapter.addComment(event.postCommentInfo);
    }

}

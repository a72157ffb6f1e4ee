/*
 * Applies a newly sent reply to the answer detail screen. It appends the reply to the adapter,
 * raises the comment's reply count and rebinds. It then syncs the comment's reply list and posts
 * an UpdatePostCommentEvent. Finally it hides the dim view and clears and hides the input box.
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

import android.view.View;

import com.lorrorex.zhiyuan.bean.PostReplySendSuccessEvent;
import com.lorrorex.zhiyuan.bean.UpdatePostCommentEvent;

import de.greenrobot.event.EventBus;

class AnswerReplySuccessRunnable implements Runnable {

    final AnswerDetailActivity activity;
    final PostReplySendSuccessEvent event;

    AnswerReplySuccessRunnable(AnswerDetailActivity activity, PostReplySendSuccessEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        //加载最新回复
        activity.replyAdapter.addReply(event.replyInfo);
        //更新当前回复总数
        activity.comment.reply_total++;
        // Rebinding after the count is raised lets the adapter draw the new total.
        activity.replyAdapter.bindComment(activity.comment, activity.post);
        //清除Comment的replay，重新添加最新所有回复
        if (activity.comment != null) {
            // Clearing before re-adding keeps the comment's replies equal to the adapter's list,
            // so earlier replies are not added twice.
            activity.comment.clearAllReplya();
            activity.comment.addReplays(activity.replyAdapter.getReplies());
            //发送事件 更新某个回复总数
            EventBus.getDefault().post(UpdatePostCommentEvent.build(activity.comment));
        }
        //隐藏dimiew
        activity.dimView.setVisibility(View.GONE);
        //清空输入框
        activity.inputBox.clearInput();
        //隐藏输入框
        activity.inputBox.setVisibility(View.GONE);
        activity.inputBox.delayShowKeyboardHide();
        //显示回到顶部按钮
        if (activity.toTopButton != null && activity.toTopButton.getTag() != null && activity.toTopButton.getTag().equals("true")) {
            // The button comes back only if its tag is "true", meaning the list was away from the
            // top when the answer button hid it.
            activity.toTopButton.setVisibility(View.VISIBLE);
        }
    }

}

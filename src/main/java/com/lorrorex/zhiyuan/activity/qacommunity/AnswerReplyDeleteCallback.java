/*
 * Receives the result of deleting one reply on the answer detail screen. On success it shows a
 * DONE toast and removes the reply from the adapter. It then rebuilds the comment's reply list
 * from the adapter, lowers reply_total and posts an UpdatePostCommentEvent for the comment. On
 * failure it only shows an ERROR toast.
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

import com.lorrorex.zhiyuan.bean.UpdatePostCommentEvent;
import com.lorrorex.zhiyuan.model.contact.PostReplyInfo;
import com.lorrorex.zhiyuan.util.ActionCallback;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;

import de.greenrobot.event.EventBus;

class AnswerReplyDeleteCallback implements ActionCallback {

    final AnswerDetailActivity activity;
    final PostReplyInfo info;

    AnswerReplyDeleteCallback(AnswerDetailActivity activity, PostReplyInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onSuccess() {
        ToastManager.getInstance().showToast(activity, "\u5220\u9664\u6210\u529f", ToastType.DONE);
        // When post or comment is null, only the toast is shown: no list update, count change or
        // event.
        if (activity.post != null && activity.comment != null) {
            //删除回复 并刷新回复列表
            if (activity.replyAdapter != null) {
                //删除回复并更新回复列表
                activity.replyAdapter.removeReply(info);
                //更新当前回复列表
                activity.comment.clearAllReplya();
                // The comment's replies are cleared and refilled from the adapter, so both hold
                // the same list after the removal. bindComment then redraws the adapter with that
                // comment.
                activity.comment.addReplays(activity.replyAdapter.getReplies());
                activity.replyAdapter.bindComment(activity.comment, activity.post);
            }
            //减少回复总数
            activity.comment.reply_total--;
            //发送事件更新某个回复
            EventBus.getDefault().post(UpdatePostCommentEvent.build(activity.comment));
        }
    }

    @Override
    public void onFailure() {
        ToastManager.getInstance().showToast(activity, "\u5220\u9664\u5931\u8d25", ToastType.ERROR);
    }

}

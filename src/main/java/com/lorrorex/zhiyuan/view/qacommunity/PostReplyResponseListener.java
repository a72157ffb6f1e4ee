/*
 * Handles the server's answer to a reply submission. On success it stamps the server's reply id
 * and user id onto the pending reply and broadcasts it on the EventBus. On failure it tells the
 * cases apart by status, and the post-deleted, comment-deleted and deleted cases also post delete
 * events for the affected item. Every path ends by closing the panel, clearing the text and ending
 * the submitting state.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

import com.android.volley.Response;
import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.bean.DeletePostCommentEvent;
import com.lorrorex.zhiyuan.bean.DeletePostEvent;
import com.lorrorex.zhiyuan.bean.DeletePostReplyEvent;
import com.lorrorex.zhiyuan.bean.PostReplySendSuccessEvent;
import com.lorrorex.zhiyuan.model.contact.PostReplyInfo;
import com.lorrorex.zhiyuan.model.contact.PublishPostReplyData;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.AppNavigator;

import de.greenrobot.event.EventBus;

class PostReplyResponseListener implements Response.Listener<PublishPostReplyData> {

    final PostInputBoxView inputBox;

    final PostReplyInfo replyInfo;

    PostReplyResponseListener(PostInputBoxView inputBox, PostReplyInfo replyInfo) {
        this.inputBox = inputBox;
        this.replyInfo = replyInfo;
    }

    public void handleReply(PublishPostReplyData response) {
        // replyInfo is used without a null check, so it has to be non-null for a successful
        // response.
        if (response != null && response.isSeccuss()) {
            replyInfo.reply_id = response.reply_id;
            replyInfo.user_id = response.user_id;
            EventBus.getDefault().post(PostReplySendSuccessEvent.build(PostInputBoxView.class.getSimpleName(), replyInfo));
        } else if (response == null) {
            ToastManager.getInstance()
                    .show(inputBox.getContext(), R.string.api_common_failed_tip, ToastType.ERROR);
        } else if (response.isIllegal()) {
            ToastManager.getInstance().show(inputBox.getContext(), R.string.coffeehouse_comment_illegal_title,
                    ToastType.ERROR);
        } else if (response.isPostDeleted()) {
            // Post-deleted is tested before comment-deleted and the plain deleted case, so a
            // response that flags several of them takes this branch only.
            EventBus.getDefault().post(DeletePostEvent.build(inputBox.post));
            AppNavigator.doNothing(inputBox.getContext());
            ToastManager.getInstance().show(inputBox.getContext(), R.string.task_deleted_data_tip, ToastType.ERROR);
        } else if (response.isPostCommentDeleted()) {
            // This passes true as the second argument to DeletePostCommentEvent.build, while the
            // plain deleted branch below uses the one-argument form.
            EventBus.getDefault().post(DeletePostCommentEvent.build(inputBox.comment, true));
            ToastManager.getInstance().show(inputBox.getContext(), R.string.task_deleted_data_tip, ToastType.ERROR);
        } else if (response.isDeleted()) {
            ToastManager.getInstance().show(inputBox.getContext(), R.string.task_deleted_data_tip, ToastType.ERROR);

            // A non-null reply on the box means the target was a reply; otherwise the target is
            // taken to be the comment. Each sub-branch shows its own toast after the deleted-data
            // toast above.
            if (inputBox.reply != null) {
                //删除的是回复
                EventBus.getDefault().post(DeletePostReplyEvent.build(inputBox.reply));
                ToastManager.getInstance().show(inputBox.getContext(), R.string.task_deleted_data_tip, ToastType.ERROR);
                inputBox.hideInputPanel();
                inputBox.inputEditText.setText("");
            } else {
                //删除的是评论
                ToastManager.getInstance().show(inputBox.getContext(), R.string.answer_deleted_data_tip, ToastType.ERROR);
                EventBus.getDefault().post(DeletePostCommentEvent.build(inputBox.comment));
                inputBox.hideInputPanel();
            }

        } else if (response.isGag()) {
            ToastManager.getInstance().show(inputBox.getContext(), R.string.coffeehouse_publish_bulletin_post_error_publish_post_forbidden,
                    ToastType.ERROR);
        } else {
            ToastManager.getInstance()
                    .show(inputBox.getContext(), R.string.api_common_failed_tip, ToastType.ERROR);
        }
        // These run on every path, so after the deleted branch the panel is hidden and the text
        // cleared a second time.
        inputBox.hideInputPanel();
        inputBox.inputEditText.setText("");
        inputBox.onSubmitFinished();
    }

    @Override
    public void onResponse(PublishPostReplyData response) {
        handleReply(response);
    }

}

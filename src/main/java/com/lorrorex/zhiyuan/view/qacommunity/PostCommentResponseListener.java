/*
 * Handles the server's answer to a comment submission. On success it copies the server-assigned
 * time, comment id and user id onto the draft comment held by the input box, then broadcasts it on
 * the EventBus. Otherwise it picks an error toast by status. Every path then closes the panel,
 * clears the text and ends the submitting state.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

import com.android.volley.Response;
import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.bean.PostSendSuccessEvent;
import com.lorrorex.zhiyuan.model.contact.PublishPostReplyData;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;

import de.greenrobot.event.EventBus;

class PostCommentResponseListener implements Response.Listener<PublishPostReplyData> {

    final PostInputBoxView inputBox;

    PostCommentResponseListener(PostInputBoxView inputBox) {
        this.inputBox = inputBox;
    }

    public void handleComment(PublishPostReplyData response) {
        // Success is tested first; the null check below must come before the status branches,
        // because they call methods on the response.
        if (response != null && response.isSeccuss()) {

            // If the box holds no comment, nothing is stamped and the success event still goes
            // out, carrying null.
            if (inputBox.comment != null) {
                inputBox.comment.post_time = response.post_time;
                inputBox.comment.comment_id = response.comment_id;
                inputBox.comment.user_id = response.user_id;
            }

            // The event is tagged with the simple class name of PostInputBoxView as its source.
            EventBus.getDefault().post(PostSendSuccessEvent.build(PostInputBoxView.class.getSimpleName(), inputBox.comment));
        } else if (response == null) {
            ToastManager.getInstance().show(inputBox.getContext(), R.string.api_common_failed_tip, ToastType.ERROR);
        } else if (response.isIllegal()) {
            ToastManager.getInstance().show(inputBox.getContext(), R.string.coffeehouse_comment_illegal_title, ToastType.ERROR);
        } else if (response.isDeleted()) {
            ToastManager.getInstance().show(inputBox.getContext(), R.string.task_deleted_data_tip, ToastType.ERROR);
        } else if (response.isGag()) {
            ToastManager.getInstance().show(inputBox.getContext(), R.string.coffeehouse_publish_bulletin_post_error_publish_post_forbidden, ToastType.ERROR);
        } else {
            ToastManager.getInstance().show(inputBox.getContext(), R.string.api_common_failed_tip, ToastType.ERROR);
        }
        // These three run after success and failure alike, so the input is reset even when the
        // comment was rejected.
        inputBox.hideInputPanel();
        inputBox.inputEditText.setText("");
        inputBox.onSubmitFinished();
    }

    @Override
    public void onResponse(PublishPostReplyData response) {
        handleComment(response);
    }

}

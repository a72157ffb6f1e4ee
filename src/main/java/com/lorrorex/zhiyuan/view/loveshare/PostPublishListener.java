/*
 * Handles the server's reply to publishing a comment from the input box. A successful reply copies
 * the server-assigned fields into the input box's comment info and broadcasts a
 * PostSendSuccessEvent. Any other reply shows one error toast, picked by the first check that
 * matches. Every path then hides the keyboard, clears the input and dismisses the waiting dialog.
 */
package com.lorrorex.zhiyuan.view.loveshare;

import com.android.volley.Response;
import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.bean.PostSendSuccessEvent;
import com.lorrorex.zhiyuan.model.contact.PublishPostReplyData;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;

import de.greenrobot.event.EventBus;

class PostPublishListener implements Response.Listener<PublishPostReplyData> {
    final LoveShareInputBoxView inputBox;
    PostPublishListener(LoveShareInputBoxView lv){
        inputBox = lv;
    }
    public void handlePublish(PublishPostReplyData data) {

        if (data != null && data.isSeccuss()) {
            if (inputBox.commentInfo != null) {
                // post_time, comment_id and user_id come from the server, and the local comment
                // info is updated before the event is sent, so subscribers see them.
                inputBox.commentInfo.post_time = data.post_time;
                inputBox.commentInfo.comment_id = data.comment_id;
                inputBox.commentInfo.user_id = data.user_id;
            }

            //刷新数据
            EventBus.getDefault().post(PostSendSuccessEvent.build(LoveShareInputBoxView.class.getSimpleName(), inputBox.commentInfo));
        } else if (data == null) {
            ToastManager.getInstance().show(inputBox.getContext(), R.string.api_common_failed_tip, ToastType.ERROR);
        } else if (data.isIllegal()) {
            ToastManager.getInstance().show(inputBox.getContext(), R.string.coffeehouse_comment_illegal_title, ToastType.ERROR);
        } else if (data.isDeleted()) {
            ToastManager.getInstance().show(inputBox.getContext(), R.string.task_deleted_data_tip, ToastType.ERROR);
        } else if (data.isGag()) {
            ToastManager.getInstance().show(inputBox.getContext(), R.string.coffeehouse_publish_bulletin_post_error_publish_post_forbidden, ToastType.ERROR);
        } else {
            ToastManager.getInstance().show(inputBox.getContext(), R.string.api_common_failed_tip, ToastType.ERROR);
        }

        inputBox.delayShowKeyboardHide();

        //清空输入，停止当前动画
        inputBox.inputEditText.setText("");
        inputBox.dismissWaitingDialog();
    }
    @Override
    public void onResponse(PublishPostReplyData response) {
        handlePublish(response);
    }
}

/*
 * Handles the server reply to sending a reply from the input box. On success it copies the
 * server-assigned ids into the reply info and broadcasts a PostReplySendSuccessEvent. Otherwise
 * the first matching check picks the error toast and, for deleted content, the EventBus event that
 * names the deleted post, comment or reply. Every path then hides the keyboard, clears the input
 * and dismisses the waiting dialog.
 */
package com.lorrorex.zhiyuan.view.loveshare;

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

class ReplyPublishListener implements Response.Listener<PublishPostReplyData> {

    final LoveShareInputBoxView inputBox;
    final PostReplyInfo info;
    ReplyPublishListener(LoveShareInputBoxView lv, PostReplyInfo pri){
        inputBox= lv;
        info = pri;
    }
    public void handlePublish(PublishPostReplyData data) {
        if (data != null && data.isSeccuss()) {

            // info must be non-null here. The ids are set before posting, so subscribers receive
            // the completed reply.
            info.reply_id = data.reply_id;
            info.user_id = data.user_id;
            EventBus.getDefault().post(PostReplySendSuccessEvent.build(LoveShareInputBoxView.class.getSimpleName(), info));
        } else if (data == null) {
            ToastManager.getInstance().show(inputBox.getContext(), R.string.api_common_failed_tip, ToastType.ERROR);
        } else if (data.isIllegal()) {
            ToastManager.getInstance().show(inputBox.getContext(), R.string.coffeehouse_comment_illegal_title, ToastType.ERROR);
        } else if (data.isPostDeleted()) {
            //通知删除帖子，执行提示
            EventBus.getDefault().post(DeletePostEvent.build(inputBox.post));

            AppNavigator.doNothing(inputBox.getContext());

            ToastManager.getInstance().show(inputBox.getContext(), R.string.task_deleted_data_tip, ToastType.ERROR);
        } else if (data.isPostCommentDeleted()) {
            //通知删除回复，执行提示
            EventBus.getDefault().post(DeletePostCommentEvent.build(inputBox.commentInfo, true));

            ToastManager.getInstance().show(inputBox.getContext(), R.string.task_deleted_data_tip, ToastType.ERROR);

        } else if (data.isDeleted()) {
            ToastManager.getInstance().show(inputBox.getContext(), R.string.task_deleted_data_tip, ToastType.ERROR);

                //通知删除回复，执行提示
                if (inputBox.replyToInfo != null) {

                    EventBus.getDefault().post(DeletePostReplyEvent.build(inputBox.replyToInfo));

                    ToastManager.getInstance().show(inputBox.getContext(), R.string.task_deleted_data_tip, ToastType.ERROR);
                    //关闭输入面板
                    inputBox.delayShowKeyboardHide();
                   inputBox.inputEditText.setText("");
                } else {
                    ToastManager.getInstance().show(inputBox.getContext(), R.string.answer_deleted_data_tip, ToastType.ERROR);

                    EventBus.getDefault().post(DeletePostCommentEvent.build(inputBox.commentInfo));

                    //关闭输入面板
                    inputBox.delayShowKeyboardHide();
                }

        } else if (data.isGag()) {
            ToastManager.getInstance().show(inputBox.getContext(), R.string.coffeehouse_publish_bulletin_post_error_publish_post_forbidden, ToastType.ERROR);
        } else {
            ToastManager.getInstance().show(inputBox.getContext(), R.string.api_common_failed_tip, ToastType.ERROR);
        }
        // Common tail: runs after every branch, including success.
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

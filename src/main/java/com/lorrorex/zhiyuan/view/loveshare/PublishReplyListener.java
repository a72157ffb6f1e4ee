/*
 * Turns the server reply to a publish into one call on the input box. If the shared response
 * handler takes the status, the post is marked failed and the input is unlocked. A successful
 * reply goes to onPublishResult, and a non-zero status goes to onPublishError with that status.
 * Anything else, including a null reply, ends in onPublishError(-1).
 */
package com.lorrorex.zhiyuan.view.loveshare;

import android.content.Context;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.model.contact.PublishPostReplyData;

class PublishReplyListener implements Response.Listener<PublishPostReplyData> {
    final LoveShareInputBoxView inputBox;
    final Context context;
    PublishReplyListener(LoveShareInputBoxView lv, Context c){
        inputBox = lv;
        context = c;
    }
    public void handlePublish(PublishPostReplyData data){
        if (data != null) {
            if (CommonResponseHandler.handleStatus(context, data.status,
                    data.error_info)) {
                // The failed state is set before the waiting dialog is dismissed and the input
                // unlocked.
                inputBox.setPublishState(PostStatus.PostFailed);
                inputBox.dismissWaitingAndUnlock();
                return;
            }

            if (data != null && data.isSeccuss()) {
                inputBox.onPublishResult(data);
                return;
            } else if (data != null && data.getStatus() != 0) {
                //发送失败
                inputBox.onPublishError(data.getStatus());
                return;
            }
        }

        //发送失败
        inputBox.onPublishError(-1);
    }
    @Override
    public void onResponse(PublishPostReplyData response) {
        handlePublish(response);
    }
}

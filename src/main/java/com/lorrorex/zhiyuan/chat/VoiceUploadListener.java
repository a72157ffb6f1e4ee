/*
 * Turns the HTTP reply of uploadTypedMessage into a MessageSendResult. The body is parsed as JSON
 * into UploadAvatarResult. When the server reports success, its fileURL replaces the message
 * content so the message points at the uploaded resource. A result flag is posted in either case,
 * unless the shared status handler claims the reply.
 */
package com.lorrorex.zhiyuan.chat;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lorrorex.zhiyuan.model.contact.Message;
import com.lorrorex.zhiyuan.model.contact.UploadAvatarResult;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;

import de.greenrobot.event.EventBus;

class VoiceUploadListener implements Listener<Object> {
    final MessageUploader owner;
    final Message message;
    
    VoiceUploadListener(MessageUploader owner, Message message) {
        this.owner = owner;
        this.message = message;
    }

    public void onUploadResult(String respString) {
        if (respString != null) {
            Gson gson = new Gson();
            UploadAvatarResult uploadMsgResult;
            try {
                uploadMsgResult = gson.fromJson(respString, UploadAvatarResult.class);
            } catch (JsonParseException e) {
                // Malformed JSON ends up as a failed send rather than an exception.
                uploadMsgResult = null;
            }

            if (uploadMsgResult != null
                    && CommonResponseHandler.handleStatus(owner.context, uploadMsgResult.status,
                    uploadMsgResult.error_info)) {
                return;
            }

            if (uploadMsgResult != null && uploadMsgResult.isSeccuss()) {
                message.msg_content = uploadMsgResult.fileURL;
            }
            EventBus.getDefault().post(MessageSendResult.of(message,
                    uploadMsgResult != null && uploadMsgResult.isSeccuss()));

        } else {
            EventBus.getDefault().post(MessageSendResult.of(message, false));
        }
    }

    @Override
    public void onResponse(Object response) {
        // Assumes the request delivers the body as a String; any other type throws
        // ClassCastException.
        onUploadResult((String) response);
    }
    
}

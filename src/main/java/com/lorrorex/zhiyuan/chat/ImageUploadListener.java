/*
 * Handles the HTTP body of an image upload by parsing the JSON into UploadAvatarResult and posting
 * a MessageSendResult. When the shared status handler claims the reply, no event is posted.
 * Otherwise, on success the returned file URL replaces the message content before posting, so
 * subscribers receive the remote address.
 */
package com.lorrorex.zhiyuan.chat;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lorrorex.zhiyuan.model.contact.Message;
import com.lorrorex.zhiyuan.model.contact.UploadAvatarResult;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;

import de.greenrobot.event.EventBus;

class ImageUploadListener implements Listener<Object> {
    final Message message;
    final MessageUploader owner;
    
    ImageUploadListener(MessageUploader owner, Message message) {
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
                // Unparseable JSON is treated as a failed upload and is not rethrown.
                uploadMsgResult = null;
            }

            if (uploadMsgResult != null
                    && CommonResponseHandler.handleStatus(owner.context, uploadMsgResult.status,
                            uploadMsgResult.error_info)) {
                // No MessageSendResult is posted on this path, so nothing waiting on the bus
                // learns the outcome for this message.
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
        onUploadResult((String) response);
    }
}

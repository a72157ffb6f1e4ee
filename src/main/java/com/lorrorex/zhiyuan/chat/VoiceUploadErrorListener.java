/*
 * Volley error callback for a typed message upload. It logs the error text under the MessageHelper
 * tag and posts a failed MessageSendResult for the message; MessageUploader uses it for both image
 * and voice messages.
 */
package com.lorrorex.zhiyuan.chat;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.model.contact.Message;
import com.lorrorex.zhiyuan.util.Logger;

import de.greenrobot.event.EventBus;

class VoiceUploadErrorListener implements ErrorListener {
    final MessageUploader owner;
    final Message message;
    
    VoiceUploadErrorListener(MessageUploader owner, Message message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.debug("MessageHelper", error.getMessage());
        EventBus.getDefault().post(MessageSendResult.of(message, false));
    }
}

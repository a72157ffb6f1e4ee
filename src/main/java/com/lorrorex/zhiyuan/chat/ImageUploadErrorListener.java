/*
 * Volley error callback for an image upload. Any network or server error is reported on the
 * default event bus as a failed MessageSendResult for the message, and the error itself is not
 * inspected.
 */
package com.lorrorex.zhiyuan.chat;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.model.contact.Message;

import de.greenrobot.event.EventBus;

class ImageUploadErrorListener implements ErrorListener {
    final MessageUploader owner;
    final Message message;
    
    ImageUploadErrorListener(MessageUploader owner, Message message) {
        this.owner = owner;
        this.message = message;
    }
    
    @Override
    public void onErrorResponse(VolleyError error) {
        EventBus.getDefault().post(MessageSendResult.of(message, false));
    }
    
}

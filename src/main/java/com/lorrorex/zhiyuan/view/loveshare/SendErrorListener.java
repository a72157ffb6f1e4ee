/*
 * Reports any network error of a send request to the input box as onPublishError(-1), the same
 * code PublishReplyListener uses when a reply has no usable status.
 */
package com.lorrorex.zhiyuan.view.loveshare;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SendErrorListener implements Response.ErrorListener {

    final LoveShareInputBoxView inputBox;

    SendErrorListener(LoveShareInputBoxView lv){
        inputBox = lv;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        inputBox.onPublishError(-1);
    }
}

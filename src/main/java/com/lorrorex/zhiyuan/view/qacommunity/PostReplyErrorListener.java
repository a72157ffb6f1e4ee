/*
 * Handles a failed reply submission. It ends the submitting state, shows an error toast with the
 * message resolved from the Volley error, and closes the input panel.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.network.ErrorMessageResolver;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;

class PostReplyErrorListener implements Response.ErrorListener {

    final PostInputBoxView inputBox;

    PostReplyErrorListener(PostInputBoxView inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        inputBox.onSubmitFinished();
        ToastManager.getInstance().show(inputBox.getContext(), ErrorMessageResolver.resolve(error, inputBox.getContext()),
                ToastType.ERROR);
        inputBox.hideInputPanel();

        // Re-enabling the send button is posted to the main handler, so it runs on a later
        // main-loop turn, after this method has returned.
        ZhiyuanApplication.getMainHandler().post(new PostReplyErrorRunnable(PostReplyErrorListener.this));
    }

}

/*
 * Handles a failed post request. It closes the waiting dialog, shows the error message resolved
 * from the Volley error as an error toast, and has the input box hide the keyboard. It then posts
 * a PostEnableRunnable so the send button is turned back on.
 */
package com.lorrorex.zhiyuan.view.loveshare;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.network.ErrorMessageResolver;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;

class PostErrorListener implements Response.ErrorListener {
    final LoveShareInputBoxView inputBox;
    PostErrorListener(LoveShareInputBoxView lv){
        inputBox = lv;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        inputBox. dismissWaitingDialog();

        String message = ErrorMessageResolver.getErrorMessage(error, inputBox.getContext());
        ToastManager.getInstance().show(inputBox.getContext(), message, ToastType.ERROR);

        inputBox.delayShowKeyboardHide();
        // The button is re-enabled through the main handler, so the change happens on the main
        // thread.
        ZhiyuanApplication.getMainHandler().post(new PostEnableRunnable(this));
    }
}

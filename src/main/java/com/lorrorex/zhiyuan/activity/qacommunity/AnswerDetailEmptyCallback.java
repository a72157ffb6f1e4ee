/*
 * ActionCallback whose success and failure handlers are both empty, so an action given this
 * callback reports nothing back to the answer detail screen.
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

import com.lorrorex.zhiyuan.util.ActionCallback;

class AnswerDetailEmptyCallback implements ActionCallback {

    final AnswerDetailActivity activity;

    AnswerDetailEmptyCallback(AnswerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure() {

    }

}

/*
 * Runnable that sets the answer screen's input box to reply to the activity's current comment and
 * reply, then clears the global show-input flag.
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

import com.lorrorex.zhiyuan.model.GlobalData;

class AnswerDetailHideInputRunnable implements Runnable {

    final AnswerDetailActivity activity;

    AnswerDetailHideInputRunnable(AnswerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.inputBox.setReplyToReply(activity.comment, activity.reply);
        GlobalData.getInstance().setShowInput(false);
    }

}

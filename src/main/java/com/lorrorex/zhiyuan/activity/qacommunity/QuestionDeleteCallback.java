/*
 * Handles the result of deleting a question. Success shows a DONE toast, posts a DeletePostEvent
 * built from the activity's question and closes the detail screen. Failure shows an ERROR toast
 * and leaves the screen open.
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

import com.lorrorex.zhiyuan.bean.DeletePostEvent;
import com.lorrorex.zhiyuan.util.ActionCallback;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;

import de.greenrobot.event.EventBus;

class QuestionDeleteCallback implements ActionCallback {

    final QuestionDetailActivity activity;

    QuestionDeleteCallback(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        ToastManager.getInstance().showToast(activity, "\u5220\u9664\u6210\u529f", ToastType.DONE);
        // The event goes through the default EventBus, so any registered subscriber learns which
        // question was removed.
        EventBus.getDefault().post(DeletePostEvent.build(activity.question));
        activity.finish();
    }

    @Override
    public void onFailure() {
        ToastManager.getInstance().showToast(activity, "\u5220\u9664\u5931\u8d25", ToastType.ERROR);
    }

}

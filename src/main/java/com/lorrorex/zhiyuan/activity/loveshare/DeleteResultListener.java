/*
 * Handles the outcome of deleting the screen's post. On success it shows a done toast, broadcasts
 * a DeletePostEvent on the default EventBus and closes the screen; on failure it only shows an
 * error toast and the screen stays open.
 */
package com.lorrorex.zhiyuan.activity.loveshare;

import com.lorrorex.zhiyuan.bean.DeletePostEvent;
import com.lorrorex.zhiyuan.util.ActionCallback;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;

import de.greenrobot.event.EventBus;

class DeleteResultListener implements ActionCallback {
    final LoveshareHotActivity activity;

    DeleteResultListener(LoveshareHotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        ToastManager.getInstance().show(activity, "删除成功", ToastType.DONE);
        // Built from activity.post, the post taken from GlobalData when the screen opened, not
        // from commentData.post.
        EventBus.getDefault().post(DeletePostEvent.build(activity.post));
        activity.finish();
    }

    @Override
    public void onFailure() {
        ToastManager.getInstance().show(activity, "删除失败", ToastType.ERROR);
    }
}

/*
 * Shows the result of a delete request as a toast. On success it also passes the header view's
 * comment to that view's deleteCommentListener, so whoever set the listener can react to the
 * removal.
 */
package com.lorrorex.zhiyuan.view.loveshare;

import com.lorrorex.zhiyuan.util.ActionCallback;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;

class DeletePostCallback implements ActionCallback {
    final LoveShareHeaderView headerView;

    DeletePostCallback(LoveShareHeaderView loveShareHeaderView) {
        this.headerView = loveShareHeaderView;
    }

    @Override
    public void onSuccess() {
        ToastManager.getInstance().show(this.headerView.getContext(), "删除成功", ToastType.DONE);
        // The listener is optional; when it is null, only the toast is shown.
        if (this.headerView.deleteCommentListener != null) {
            this.headerView.deleteCommentListener.onComment(this.headerView.comment);
        }
    }

    @Override
    public void onFailure() {
        // On failure an error toast is shown and the listener is not called.
        ToastManager.getInstance().show(this.headerView.getContext(), "删除失败", ToastType.ERROR);
    }
}

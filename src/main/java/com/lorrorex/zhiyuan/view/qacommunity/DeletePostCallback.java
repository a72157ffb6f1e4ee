/*
 * Receives the outcome of deleting a post in a PostHeaderView: success shows a DONE toast and
 * passes the header's answer post to its selection listener, and failure shows an ERROR toast.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

import com.lorrorex.zhiyuan.util.ActionCallback;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;

class DeletePostCallback implements ActionCallback {

    final PostHeaderView headerView;

    DeletePostCallback(PostHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onSuccess() {
        ToastManager.getInstance().showToast(headerView.getContext(), "删除成功", ToastType.DONE);
        // The selection listener is optional, so without one only the toast appears.
        if (headerView.postSelectedListener != null) {
            headerView.postSelectedListener.onPostSelected(headerView.answerPost);
        }
    }

    @Override
    public void onFailure() {
        ToastManager.getInstance().showToast(headerView.getContext(), "删除失败", ToastType.ERROR);
    }
}

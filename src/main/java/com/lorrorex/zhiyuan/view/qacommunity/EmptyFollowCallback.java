/*
 * ActionCallback holding a header view whose success and failure handlers are both empty, so any
 * outcome is ignored.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

import com.lorrorex.zhiyuan.util.ActionCallback;

class EmptyFollowCallback implements ActionCallback {

    final PostHeaderView headerView;

    EmptyFollowCallback(PostHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure() {

    }
}

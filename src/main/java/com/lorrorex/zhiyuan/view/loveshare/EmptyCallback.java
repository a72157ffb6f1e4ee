/*
 * An ActionCallback whose onSuccess and onFailure both return without doing anything, so a request
 * given this callback leaves the view unchanged whatever the outcome.
 */
package com.lorrorex.zhiyuan.view.loveshare;

import com.lorrorex.zhiyuan.util.ActionCallback;

class EmptyCallback implements ActionCallback {
    final LoveShareHeaderView headerView;

    EmptyCallback(LoveShareHeaderView loveShareHeaderView) {
        this.headerView = loveShareHeaderView;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure() {

    }
}

/*
 * An ActionCallback whose callbacks do nothing; reportPost uses it, so the report request's result
 * is ignored after its toast has been shown.
 */
package com.lorrorex.zhiyuan.activity.loveshare;

import com.lorrorex.zhiyuan.util.ActionCallback;

/**
 * 不做任何处理的 ActionCallback 实现.
 */
class NoOpActionListener implements ActionCallback {
    final LoveshareHotActivity activity;

    NoOpActionListener(LoveshareHotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure() {
    }
}

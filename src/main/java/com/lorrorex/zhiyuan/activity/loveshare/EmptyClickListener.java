/*
 * Registering any listener makes the loading view clickable, so it consumes taps while it covers
 * the list.
 */
package com.lorrorex.zhiyuan.activity.loveshare;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final LoveshareHotActivity activity;

    EmptyClickListener(LoveshareHotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //空实现，拦截loadingView的点击事件
    }
}

/*
 * The retry handler for MyInterestingMajorActivity's error view; each retry calls loadData again
 * in full.
 */
package com.lorrorex.zhiyuan.activity.user;

import com.lorrorex.zhiyuan.view.error.ErrorListener;

class MajorErrorClickListener implements ErrorListener {

    final MyInterestingMajorActivity activity;

    MajorErrorClickListener(MyInterestingMajorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.loadData();
    }
}

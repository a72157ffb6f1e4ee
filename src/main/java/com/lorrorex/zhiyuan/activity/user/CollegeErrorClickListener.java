/*
 * The retry handler for MyInterestingCollegeActivity's error view; each retry repeats the
 * activity's loadData in full.
 */
package com.lorrorex.zhiyuan.activity.user;

import com.lorrorex.zhiyuan.view.error.ErrorListener;

class CollegeErrorClickListener implements ErrorListener {

    final MyInterestingCollegeActivity activity;

    CollegeErrorClickListener(MyInterestingCollegeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.loadData();
    }
}

/*
 * A click listener that closes the search college or major screen by calling finish on it.
 */
package com.lorrorex.zhiyuan.activity.college;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    final SearchCollegeOrMajorActivity activity;

    FinishOnClickListener(SearchCollegeOrMajorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

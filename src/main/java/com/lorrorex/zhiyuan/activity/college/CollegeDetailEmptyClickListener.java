/*
 * A click listener whose handler does nothing, so a view given it has a click handler that takes
 * no action.
 */
package com.lorrorex.zhiyuan.activity.college;

import android.view.View;

class CollegeDetailEmptyClickListener implements View.OnClickListener {
    final CollegeDetailActivity activity;

    CollegeDetailEmptyClickListener(CollegeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // nothing
    }
}

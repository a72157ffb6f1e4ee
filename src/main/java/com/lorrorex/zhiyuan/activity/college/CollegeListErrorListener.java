/*
 * Handles a retry from the error view by putting it into its loading state and then calling
 * loadData on the activity, so the loading view shows during the reload.
 */
package com.lorrorex.zhiyuan.activity.college;

import com.lorrorex.zhiyuan.view.error.ErrorListener;
import com.lorrorex.zhiyuan.view.error.ErrorType;

class CollegeListErrorListener implements ErrorListener {

    final CollegeListActivity activity;

    CollegeListErrorListener(CollegeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.showErrorView(ErrorType.Loading);
        activity.loadData();
    }
}

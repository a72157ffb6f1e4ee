/*
 * When retry is pressed on the error view, this puts the college detail screen into its loading
 * state and then reloads the data.
 */
package com.lorrorex.zhiyuan.activity.college;

import com.lorrorex.zhiyuan.view.error.ErrorListener;
import com.lorrorex.zhiyuan.view.error.ErrorType;

class CollegeDetailRetryListener implements ErrorListener {
    final CollegeDetailActivity activity;

    CollegeDetailRetryListener(CollegeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.showErrorView(ErrorType.Loading);
        activity.reloadData();
    }

}

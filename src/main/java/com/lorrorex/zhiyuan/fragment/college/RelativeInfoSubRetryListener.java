/*
 * Retry handler for the sub-fragment's error view. It puts the fragment into the loading state and
 * then calls onReload, so the loading view is up before the fetch starts.
 */
package com.lorrorex.zhiyuan.fragment.college;

import com.lorrorex.zhiyuan.view.error.ErrorListener;
import com.lorrorex.zhiyuan.view.error.ErrorType;

class RelativeInfoSubRetryListener implements ErrorListener{
    final CollegeRelativeInfoSubFragment fragment;
    RelativeInfoSubRetryListener(CollegeRelativeInfoSubFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onRetry() {
        fragment.showError(ErrorType.Loading);
        fragment.onReload();
    }
}

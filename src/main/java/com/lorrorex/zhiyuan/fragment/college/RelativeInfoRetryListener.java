/*
 * When the error view's retry is pressed, first switches the fragment to its loading state, then
 * calls loadTags with false so the tags are requested again.
 */
package com.lorrorex.zhiyuan.fragment.college;

import com.lorrorex.zhiyuan.view.error.ErrorListener;
import com.lorrorex.zhiyuan.view.error.ErrorType;

class RelativeInfoRetryListener implements ErrorListener{
    final CollegeRelativeInfoFragment fragment;
    RelativeInfoRetryListener(CollegeRelativeInfoFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onRetry() {
        fragment.showError(ErrorType.Loading);
        fragment.loadTags(false);
    }
}

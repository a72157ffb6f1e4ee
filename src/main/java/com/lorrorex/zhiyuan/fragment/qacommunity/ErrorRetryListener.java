/*
 * Retry from the list's error view: it shows the loading state first, then calls onReload, so the
 * view changes before any new result arrives.
 */
package com.lorrorex.zhiyuan.fragment.qacommunity;

import com.lorrorex.zhiyuan.view.error.ErrorListener;
import com.lorrorex.zhiyuan.view.error.ErrorType;

class ErrorRetryListener implements ErrorListener {

    final QuestionListFragment fragment;

    ErrorRetryListener(QuestionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.showError(ErrorType.Loading);
        fragment.onReload();
    }
}

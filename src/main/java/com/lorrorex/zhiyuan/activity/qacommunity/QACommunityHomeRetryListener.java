/*
 * Error-view retry handler for the Q&A home screen. A retry only switches the activity's error
 * view to its Loading type.
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

import com.lorrorex.zhiyuan.view.error.ErrorListener;
import com.lorrorex.zhiyuan.view.error.ErrorType;

class QACommunityHomeRetryListener implements ErrorListener {
    final QACommunityHomeActivity activity;

    QACommunityHomeRetryListener(QACommunityHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.showErrorView(ErrorType.Loading);
    }
}

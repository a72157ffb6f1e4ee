/*
 * Click listener for the question list's no-data view; showError with Loading comes first so the
 * loading state shows while onReload runs.
 */
package com.lorrorex.zhiyuan.fragment.qacommunity;

import android.view.View;

import com.lorrorex.zhiyuan.view.error.ErrorType;

class NoDataClickListener implements View.OnClickListener {

    final QuestionListFragment fragment;

    NoDataClickListener(QuestionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Tapping the empty-state view reloads the list, the same way as the error retry.
        fragment.showError(ErrorType.Loading);
        fragment.onReload();
    }
}

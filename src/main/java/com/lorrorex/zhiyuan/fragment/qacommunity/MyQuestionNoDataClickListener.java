/*
 * Tap on the empty state of my Q&A: shows the loading state, then calls onReload, the same two
 * steps as NoDataClickListener on the question list.
 */
package com.lorrorex.zhiyuan.fragment.qacommunity;

import android.view.View;

import com.lorrorex.zhiyuan.view.error.ErrorType;

class MyQuestionNoDataClickListener implements View.OnClickListener {

    final MyQuestionListFragment fragment;

    MyQuestionNoDataClickListener(MyQuestionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showError(ErrorType.Loading);
        fragment.onReload();
    }
}

/*
 * Callback given to markPostRead by MyQuestionListFragment; both methods are empty, so the
 * fragment does not react to the outcome.
 */
package com.lorrorex.zhiyuan.fragment.qacommunity;

import com.lorrorex.zhiyuan.util.ActionCallback;

class MyQuestionCallback implements ActionCallback {
    final MyQuestionListFragment fragment;

    MyQuestionCallback(MyQuestionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure() {
    }

}

/*
 * Click listener for the question detail screen with an empty onClick body, so clicks routed to it
 * have no effect.
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

import android.view.View;

class QuestionDetailClickListener implements View.OnClickListener {

    final QuestionDetailActivity activity;

    QuestionDetailClickListener(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }

}

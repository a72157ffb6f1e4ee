/*
 * Opens the question detail screen for the post held since the row was bound and logs a "Question"
 * tracking event. QuestionListAdapter attaches it to blank areas of the image grid.
 */
package com.lorrorex.zhiyuan.adapter.loveshare;

import android.view.View;

import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.model.contact.Post;
import com.lorrorex.zhiyuan.view.AppNavigator;

class QuestionClickListener implements View.OnClickListener {
    final QuestionListAdapter outer;
    final Post post;

    QuestionClickListener(QuestionListAdapter apter, Post post1) {
        outer = apter;
        post = post1;
    }

    public void onClick(View view) {
        AppNavigator.openQuestionDetail(outer.context, post);
        ZhiyuanApplication.getEventTracker().onEvent("Question");
    }
}

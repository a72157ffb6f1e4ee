/*
 * Click handler bound to one Post. It opens that post's question detail through AppNavigator using
 * the adapter's context, then records a "Question" analytics event.
 */
package com.lorrorex.zhiyuan.adapter.qa;

import android.view.View;

import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.model.contact.Post;
import com.lorrorex.zhiyuan.view.AppNavigator;

class QuestionClickListener implements View.OnClickListener {

	final QuestionsAdapter adapter;
	final Post post;

	QuestionClickListener(QuestionsAdapter qa, Post post) {
		this.adapter = qa;
		this.post = post;
	}

	@Override
	public void onClick(View v) {
		AppNavigator.openQuestionDetail(adapter.context, post);
		ZhiyuanApplication.getAnalytics().onEvent("Question");
	}

}

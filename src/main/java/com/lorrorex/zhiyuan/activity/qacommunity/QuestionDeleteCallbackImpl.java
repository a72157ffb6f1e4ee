/*
 * When the answer adapter's more-operation listener reports a post, broadcasts a DeletePostEvent
 * for it on the default EventBus and then closes the question detail screen.
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

import com.lorrorex.zhiyuan.bean.DeletePostEvent;
import com.lorrorex.zhiyuan.model.contact.Post;
import com.lorrorex.zhiyuan.view.qacommunity.PostSelectedListener;

import de.greenrobot.event.EventBus;

class QuestionDeleteCallbackImpl implements PostSelectedListener {

	final QuestionDetailActivity activity;

	QuestionDeleteCallbackImpl(QuestionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPostSelected(Post question) {
		EventBus.getDefault().post(DeletePostEvent.build(question));
		activity.finish();
	}
}

/*
 * Opens the question detail screen for the post passed with the adapter's item action. A null post
 * is ignored.
 */
package com.lorrorex.zhiyuan.fragment.loveshare;

import android.view.View;

import com.lorrorex.zhiyuan.adapter.loveshare.OnPostActionListener;
import com.lorrorex.zhiyuan.model.contact.Post;
import com.lorrorex.zhiyuan.view.AppNavigator;

class LoveShareItemClickListener implements OnPostActionListener {
	final LoveShareHomeFragment fragment;

	LoveShareItemClickListener(LoveShareHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPostAction(View view, Post post) {
		if (post != null) {
				// Uses the host activity, matching the navigation calls in HomeClickListener.
				AppNavigator.openQuestionDetail(fragment.getHostActivity(), post);
		}
	}
}

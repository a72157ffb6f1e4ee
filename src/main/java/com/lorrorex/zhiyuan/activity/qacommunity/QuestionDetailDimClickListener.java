/*
 * Dismisses the answer input box when the dimmed backdrop is tapped, with the same steps as the
 * detail screen's back key while the box is open, and shows the back-to-top button again only
 * while its tag is "true".
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

import android.view.View;

class QuestionDetailDimClickListener implements View.OnClickListener {

	final QuestionDetailActivity activity;

	QuestionDetailDimClickListener(QuestionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dimView.setVisibility(View.GONE);
		activity.inputBox.prepareSendAndScroll();
		activity.inputBox.setVisibility(View.GONE);
		// 唤出返回顶部按钮
		if (activity.toTopButton != null && activity.toTopButton.getTag() != null && activity.toTopButton.getTag().equals("true")) {
			activity.toTopButton.setVisibility(View.VISIBLE);
		}
	}

}

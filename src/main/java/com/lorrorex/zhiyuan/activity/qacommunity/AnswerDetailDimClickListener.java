/*
 * Closes the answer input overlay when the dimmed background is tapped: it hides the dim and the
 * input box, then shows the back-to-top button again only while its tag still reads "true".
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

import android.view.View;

class AnswerDetailDimClickListener implements View.OnClickListener {

	final AnswerDetailActivity activity;

	AnswerDetailDimClickListener(AnswerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dimView.setVisibility(View.GONE);

		activity.inputBox.prepareSendAndScroll();
		activity.inputBox.setVisibility(View.GONE);
		if (activity.toTopButton != null && activity.toTopButton.getTag() != null && activity.toTopButton.getTag().equals("true")) {
			activity.toTopButton.setVisibility(View.VISIBLE);
		}
	}
}

/*
 * Forwards taps on a DefaultErrorView's content to its ErrorListener and does nothing when no
 * listener is set.
 */
package com.lorrorex.zhiyuan.view.error;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final DefaultErrorView errorView;

	RetryClickListener(DefaultErrorView errorView) {
		this.errorView = errorView;
	}

	@Override
	public void onClick(View v) {
		if (errorView.errorListener != null) {
			errorView.errorListener.onRetry();
		}
	}
}

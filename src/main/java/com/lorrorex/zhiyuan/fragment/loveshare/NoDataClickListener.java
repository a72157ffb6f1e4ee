/*
 * Handles a tap on the error view's empty-data state: it shows loading and calls onReload, which
 * restarts the banner load and the first-page list load.
 */
package com.lorrorex.zhiyuan.fragment.loveshare;

import android.view.View;

import com.lorrorex.zhiyuan.view.error.ErrorType;

class NoDataClickListener implements View.OnClickListener {
	final LoveShareHomeFragment fragment;

	NoDataClickListener(LoveShareHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
        fragment.showError(ErrorType.Loading);
		fragment.onReload();
	}
}

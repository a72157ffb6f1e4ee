/*
 * Connects the generic scroll callbacks to this fragment: header hide and show go to hideHeader
 * and showHeader, and reaching the top of the list hides the to-top button.
 */
package com.lorrorex.zhiyuan.fragment.loveshare;

import android.view.View;

class HomeScrollListener extends ScrollLoadListener {
	final LoveShareHomeFragment fragment;

	HomeScrollListener(LoveShareHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onHeaderHide() {
		fragment.hideHeader();
	}

	@Override
	public void onFirstVisibleChanged(int position) {
		// A position of -1, meaning no visible item, counts as the top too.
		if (position <= 0) {
			fragment.toTopButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onHeaderShow() {
		fragment.showHeader();
	}

}

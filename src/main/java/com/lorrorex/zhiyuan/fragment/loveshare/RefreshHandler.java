/*
 * Registered as the layout's pull-to-refresh handler; its callback defers the refresh by posting a
 * RefreshRunnable to the fragment's handler.
 */
package com.lorrorex.zhiyuan.fragment.loveshare;

import com.chanven.lib.cptr.PtrFrameLayout;

class RefreshHandler extends com.chanven.lib.cptr.c_2 {
	final LoveShareHomeFragment fragment;

	RefreshHandler(LoveShareHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(PtrFrameLayout frame) {
		fragment.handler.post(new RefreshRunnable(this));
	}
}

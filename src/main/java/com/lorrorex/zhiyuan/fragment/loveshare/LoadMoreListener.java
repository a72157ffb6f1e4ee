/*
 * Registered as the refresh layout's load-more listener; its callback posts the real work to the
 * fragment's handler as a LoadMoreRunnable instead of running it inline.
 */
package com.lorrorex.zhiyuan.fragment.loveshare;

import com.chanven.lib.cptr.loadmore.u;

class LoadMoreListener implements u {
	final LoveShareHomeFragment fragment;

	LoadMoreListener(LoveShareHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a() {
		fragment.handler.post(new LoadMoreRunnable(this));
	}

}

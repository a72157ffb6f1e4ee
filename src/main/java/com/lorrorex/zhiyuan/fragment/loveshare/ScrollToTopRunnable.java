/*
 * Jumps the fragment's list straight to position 0 without a smooth scroll. HomeClickListener
 * posts it after hiding the to-top button.
 */
package com.lorrorex.zhiyuan.fragment.loveshare;

class ScrollToTopRunnable implements Runnable {
	final HomeClickListener clickListener;

	ScrollToTopRunnable(HomeClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void run() {
		clickListener.fragment.recyclerView.scrollToPosition(0);
	}
}

/*
 * Runnable that sizes MajorDetailActivity's tab pages to the visible content height and then
 * resets the scroll position to the top.
 */
package com.lorrorex.zhiyuan.activity.major;

import com.lesdge.cdgawb.R;

class MajorDetailScrollRunnable implements Runnable {

	final MajorDetailActivity activity;

	MajorDetailScrollRunnable(MajorDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Minimum height is content height minus the collapsed header and the top margin. For
		// example, 1800 - 200 - 40 gives 1560 pixels.
		activity.tabContainer.setViewsMinimumHeight(activity.findViewById(android.R.id.content).getHeight() - activity.headerMinHeight
				- activity.getResources().getDimensionPixelSize(R.dimen.major_detail_centent_container_margin_top));
		activity.scrollView.setScrollY(0);
	}

}

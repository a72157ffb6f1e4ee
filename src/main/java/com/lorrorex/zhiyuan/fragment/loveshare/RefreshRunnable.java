/*
 * Runs a pull-to-refresh. It clears loadingMore so the coming list event is not treated as a
 * load-more, then reloads the banner and the first page. Finally it calls d() on the layout and
 * turns load-more back on.
 */
package com.lorrorex.zhiyuan.fragment.loveshare;

import com.lorrorex.zhiyuan.model.LoveshareBannerModel;

class RefreshRunnable implements Runnable {
	final RefreshHandler refreshHandler;

	RefreshRunnable(RefreshHandler refreshHandler) {
		this.refreshHandler = refreshHandler;
	}

	@Override
	public void run() {
		// Without this reset, a load-more that is still pending would make the refreshed first
		// page run the load-more check.
		refreshHandler.fragment.loadingMore = false;
		LoveshareBannerModel.getInstance().loadBannerData();
		refreshHandler.fragment.getListModel().loadBannerData(true);
		refreshHandler.fragment.refreshLayout.d();
		refreshHandler.fragment.refreshLayout.setLoadMoreEnable(true);
	}
}

/*
 * Starts a next-page load. It flags the fragment as loading more, then calls the list model with
 * false, unlike the true used by the first load, reload and refresh.
 */
package com.lorrorex.zhiyuan.fragment.loveshare;

class LoadMoreRunnable implements Runnable {
	final LoadMoreListener loadMoreListener;

	LoadMoreRunnable(LoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}

	@Override
	public void run() {
		// Set before the request so that onEvent(LoveshareListEvent) treats the next list result
		// as a load-more and checks whether posts remain.
		loadMoreListener.fragment.loadingMore = true;
		loadMoreListener.fragment.getListModel().loadBannerData(false);
	}
}

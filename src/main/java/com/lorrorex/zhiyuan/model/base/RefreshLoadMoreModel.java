/*
 * Adds Volley paging to ModelBase. loadDataRefresh queues the subclass's refresh request, and
 * loadDataMore queues a next-page request that starts at getCurrentSize; both are tagged with this
 * model so cancel drops them. Each kind of request has its own listener pair leading to the
 * matching refresh or load-more hook in ModelBase. hasMore compares getTotalCount with
 * getCurrentSize, so paging stops once the subclass reports as many items as the total.
 */
package com.lorrorex.zhiyuan.model.base;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;

import java.util.HashMap;
import java.util.Map;

public abstract class RefreshLoadMoreModel<T> extends ModelBase<T> {

	private Map<String, String> loadDataRefreshHeader;
	protected GsonRequest<T> loadDataRefreshRequest;

	/**
	 * Listeners are created once per model and reused for every refresh and load-more request.
	 */
	private Response.Listener<T> loadDataRefreshListener = new Response.Listener<T>() {
		@Override
		public void onResponse(T response) {
			onLoadDataRefreshCompleted(response);
		}
	};

	private Response.ErrorListener loadDataRefreshErrorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			onLoadDataRefreshError(error);
		}
	};

	/**
	 * Starts empty and is passed to every load-more request.
	 */
	private Map<String, String> loadDataMoreHeader = new HashMap<String, String>();

	private Response.Listener<T> loadDataMoreListener = new Response.Listener<T>() {
		@Override
		public void onResponse(T response) {
			onLoadDataMoreCompleted(response);
		}
	};

	private Response.ErrorListener loadDataMoreErrorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			onLoadDataMoreError(error);
		}
	};

	public void cancel() {
		RequestManager.cancel(this);
	}

	public abstract int getCurrentSize();

	protected abstract GsonRequest<T> getLoadMoreRequest(int currentIndex, Map<String, String> headers, Response.Listener<T> listener, Response.ErrorListener errorListener);

	protected abstract GsonRequest<T> getRefreshRequest(Map<String, String> headers, Response.Listener<T> listener, Response.ErrorListener errorListener);

	public abstract int getTotalCount();

	public boolean hasMore() {
		// With a total of 45 and 40 items held this returns true; with 45 held it returns false.
		return getTotalCount() > getCurrentSize();
	}

	public boolean isNeedLoadDataFromCache() {
		return false;
	}

	public void loadDataFromCache() {
		// With a result held, the state is set and the cache event posted at once; otherwise only
		// loadDataFromDB runs and nothing is posted on this branch.
		if (getResult() != null) {
			modelState = ModelState.LoadedFromCache;
			onLoadDataFromCacheCompleted();
		} else {
			loadDataFromDB();
		}
	}

	protected abstract void loadDataFromDB();

	public void loadDataMore() {
		// Any load in flight, including a refresh, blocks this. With 20 items held, the request is
		// built with currentIndex 20.
		if (hasMore() && !isLoading()) {
			modelState = ModelState.LoadingMore;
			RequestManager.add(getLoadMoreRequest(getCurrentSize(), loadDataMoreHeader, loadDataMoreListener, loadDataMoreErrorListener), this);
		}
	}

	public void loadDataRefresh() {
		// Only a refresh already running blocks this; a load-more in flight does not, so both
		// requests can be outstanding while the state reads Refreshing.
		if (modelState != ModelState.Refreshing) {
			modelState = ModelState.Refreshing;
			RequestManager.add(getRefreshRequest(loadDataRefreshHeader, loadDataRefreshListener, loadDataRefreshErrorListener), this);
		}
	}
}

/*
 * Keeps detail data fetched over the network per key, with a separate state for each key, and
 * reports each stage on the default EventBus. loadData asks the subclass for a GsonRequest through
 * getDataRequest and queues it with RequestManager, using this model as the tag, which is what
 * cancel uses to drop the requests this instance queued. The Volley callbacks lead to
 * onLoadDataCompleted or onLoadDataError. These update cachedValues and modelStateMap before
 * posting an event that carries the key, so a subscriber can call getData(key) and getState(key)
 * as soon as the event arrives.
 */
package com.lorrorex.zhiyuan.model.base;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;

import de.greenrobot.event.EventBus;

import java.util.LinkedHashMap;

public abstract class DetailBaseModel<T> {


	/**
	 * Results by key, written only by onLoadDataCompleted; the LinkedHashMap keeps insertion order
	 * and starts with capacity 20.
	 */
	public LinkedHashMap<String, T> cachedValues = new LinkedHashMap<String, T>(20);

	public static enum ModelState {
		Init, LoadingFromCache, LoadedFromCache, Error, Refreshing, RefreshCompleted, LoadingMore, LoadMoreCompleted
	}

	protected ModelState modelState = ModelState.Init;
	//默认刷新时间
	private final static int DEFAULT_REFRESH_TIME = 1000 * 60;

	private static final int MAX_TOTAL_CACHED_COUNT = 100;


	private long refreshTime;

	/**
	 * State per key; a key has no entry until setState, so getState returns null for a key never
	 * loaded.
	 */
	protected LinkedHashMap<String, ModelState> modelStateMap = new LinkedHashMap<>(20);


	private void removeState(String key) {
		this.modelStateMap.remove(key);
	}

	public void cancel() {
		RequestManager.cancel(this);
	}

	public void clear() {
		cachedValues.clear();
	}

	public T getData(String key) {
		return cachedValues.get(key);
	}


	protected abstract GsonRequest<T> getDataRequest(final String key, Response.Listener<T> listener, Response.ErrorListener errorListener);


	public ModelState getState(String key) {
		return modelStateMap.get(key);
	}

	/**
	 * A key with no state yet counts as not loading; only the three in-progress states block a new
	 * load.
	 */
	public boolean isLoading(String key) {
		ModelState state = modelStateMap.get(key);
		return state != null ? (state == ModelState.LoadingFromCache ||
				state == ModelState.Refreshing || state == ModelState.LoadingMore) : false;
	}

	public boolean isNeedLoadDataFromCache() {
		return false;
	}

	/**
	 * 加载key对应的数据，有缓存数据的时候先发送一个数据缓存加载成功通知，然后请求数据并发送刷新数据通知
	 *
	 * @param key 一般传递一个id
	 */
	public void loadData(String key) {
		if (!isLoading(key)) {
			// When an older value exists, a LoadFromCache event goes out first so it can be shown
			// at once, and the network request below is still sent to replace it.
			if (cachedValues.get(key) != null) {
				onLoadDataFromCacheCompleted(key);
			}
			// The request is tagged with this model so cancel() can find it.
			RequestManager.add(getDataRequest(key, new Response.Listener<T>() {
				@Override
				public void onResponse(T response) {
					onLoadDataCompleted(response, key);
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					onLoadDataError(key, error);
				}
			}), this);
		}
	}


	public void loadData(String key, boolean isForce) {
		if (!isLoading(key)) {
			// With isForce the cache notice is skipped and the request goes straight to the
			// network; otherwise loadData(key) runs, which repeats the isLoading check.
			if (isForce)
				RequestManager.add(getDataRequest(key, new Response.Listener<T>() {
					@Override
					public void onResponse(T response) {
						onLoadDataCompleted(response, key);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						onLoadDataError(key, error);
					}
				}), this);
			else {
				loadData(key);
			}
		}
	}


	public void loadDataFromCache(String key) {

		// Milliseconds elapsed since refreshTime.
		long newRefreshTime = System.currentTimeMillis() - refreshTime;
		if (newRefreshTime > DEFAULT_REFRESH_TIME || cachedValues.get(key) == null) {
			onLoadDataFromCacheCompleted(key);
		} else {
			onLoadDataFromCacheCompleted(key);
		}
	}


	protected void onLoadDataCompleted(T result, String key) {
		// The map is emptied, not trimmed, once it holds more than 100 entries: at 101 entries it
		// is cleared, and after the put it holds just this key.
		if (cachedValues.size() > MAX_TOTAL_CACHED_COUNT) {
			cachedValues.clear();
		}
		cachedValues.put(key, result);
		// State is set before the post so subscribers read RefreshCompleted.
		setState(key, ModelState.RefreshCompleted);
		EventBus.getDefault().post(LoadDataCompletedEvent.build(key, LoadDataType.Refresh));
	}


	protected void onLoadDataError(String key, Exception exception) {
		setState(key, ModelState.Error);
		EventBus.getDefault().post(LoadDataErrorEvent.build(key, LoadDataType.Refresh, exception));
	}

	public void onLoadDataFromCacheCompleted(String key) {
		setState(key, ModelState.LoadedFromCache);
		EventBus.getDefault().post(LoadDataCompletedEvent.build(key, LoadDataType.LoadFromCache));
	}

	protected void onLoadDataFromCacheError(String key, Exception exception) {
		setState(key, ModelState.Error);
		EventBus.getDefault().post(LoadDataErrorEvent.build(key, LoadDataType.LoadFromCache, exception));
	}

	public void setState(String key, ModelState state) {
		modelStateMap.put(key, state);
	}


}

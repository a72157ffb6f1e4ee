/*
 * Base for models that hold one result and one shared state. Subclasses start loads; responses
 * come back through the onLoadData hooks, which set or merge the result, update modelState and
 * then post a completed or error event tagged with eventKey and the stage. State always changes
 * before the post, so subscribers calling getState or getResult see the new values. isLoading
 * reads modelState, so subclasses can use it to refuse overlapping loads.
 */
package com.lorrorex.zhiyuan.model.base;

import de.greenrobot.event.EventBus;

public abstract class ModelBase<T> {

	public static enum ModelState {
		Init, LoadingFromCache, LoadedFromCache, Error, Refreshing, RefreshCompleted, LoadingMore, LoadMoreCompleted
	}

	/**
	 * Starts at Init and is changed by the hooks below and by subclasses.
	 */
	protected ModelState modelState = ModelState.Init;

	public T result;

	protected String eventKey;

	public abstract void cancel();

	public abstract void clear();


	/**
	 * Merges a newly loaded page into result; called before the state changes and the event is
	 * posted.
	 */
	protected abstract void commitAddMore(T result);

	public T getResult() {
		return result;
	}


	public ModelState getState() {
		return modelState;
	}

	public abstract boolean hasMore();


	public abstract boolean isEmpty();


	/**
	 * Init, the completed states and Error all count as idle, so a new load may start after a
	 * failure.
	 */
	public boolean isLoading() {
		return modelState == ModelState.LoadingFromCache ||modelState==ModelState.Refreshing|| modelState == ModelState.LoadingMore;
	}


	public abstract boolean isNeedLoadDataFromCache();

	/**
	 * Empty hook, called on refresh after result is replaced but before the state change and the
	 * event; subclasses can override it to derive data from the new result.
	 */
	public void loadDataCompleted(T result){

	}


	public abstract void loadDataFromCache();


	public abstract void loadDataMore();


	public abstract void loadDataRefresh();



	public void onLoadDataFromCacheCompleted() {
		modelState = ModelState.LoadedFromCache;
		EventBus.getDefault().post(LoadDataCompletedEvent.build(eventKey, LoadDataType.LoadFromCache));
	}


	protected void onLoadDataFromCacheError(Exception exception) {
		modelState = ModelState.Error;
		EventBus.getDefault().post(LoadDataErrorEvent.build(eventKey, LoadDataType.LoadFromCache, exception));
	}


	protected void onLoadDataMoreCompleted(T result) {
		// The page is merged first, so subscribers to the LoadMore event see the combined result.
		commitAddMore(result);
		modelState = ModelState.LoadMoreCompleted;
		EventBus.getDefault().post(LoadDataCompletedEvent.build(eventKey, LoadDataType.LoadMore));
	}


	protected void onLoadDataMoreError(Exception exception) {
		modelState = ModelState.Error;
		EventBus.getDefault().post(LoadDataErrorEvent.build(eventKey, LoadDataType.LoadMore, exception));
	}

	protected void onLoadDataRefreshCompleted(T result) {
		// A refresh replaces result outright instead of merging into it.
		this.result = result;
		loadDataCompleted(result);
		modelState = ModelState.RefreshCompleted;
		EventBus.getDefault().post(LoadDataCompletedEvent.build(eventKey, LoadDataType.Refresh));
	}


	protected void onLoadDataRefreshError(Exception exception) {
		modelState = ModelState.Error;
		EventBus.getDefault().post(LoadDataErrorEvent.build(eventKey, LoadDataType.Refresh, exception));
	}


	public void setEventKey(String eventKey) {
		this.eventKey = eventKey;
	}
}

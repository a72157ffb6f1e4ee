/*
 * Loads a single result per model instance and tags its events with the eventKey given through
 * setEventKey. loadData(headers) saves the headers, clears result and queues the subclass request
 * with RequestManager under this model's tag; loadData() resends with the saved headers. The
 * shared listeners store the response as result and then post a Refresh completed event, or post a
 * Refresh error event. loadDataFromCache posts a cache-completed event, first calling
 * loadDataFromDB when there is no result, so subscribers see whatever that call has put into
 * result by then.
 */
package com.lorrorex.zhiyuan.model.base;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonRequest;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.json.JSONObject;

public abstract class LoadDataBaseModel<T> {

    /**
     * Headers from the latest loadData(headers) or loadDataByBody call, reused by loadData(); null
     * if neither has run.
     */
    private Map<String, String> loadDataHeader;
    protected GsonRequest<T> loadDataRequest;
    protected String eventKey;
    protected T result;


    /**
     * Each listener is created once per model and shared by every request it queues.
     */
    private Response.Listener<T> loadDataListener = new Response.Listener<T>() {
        @Override
        public void onResponse(T response) {
            onLoadDataCompleted(response);
        }
    };

    private Response.ErrorListener loadDataErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            onLoadDataError(error);
        }
    };

    public void cancel() {
        RequestManager.cancel(this);
    }

    protected abstract GsonRequest<T> getDataRequest(Map<String, String> headers, Response.Listener<T> listener, Response.ErrorListener errorListener);

    /**
     * The base version returns null, and loadDataByBody hands this return value straight to
     * RequestManager.add.
     */
    protected JsonRequest<T> getDataRequestByBody(String url, JSONObject program, Map<String, String> headers, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        return null;
    }

    public T getResult() {
        return result;
    }

    public boolean isNeedLoadDataFromCache() {
        return false;
    }

    /**
     * result is not reset here, so the previous result stays readable until the new response
     * arrives.
     */
    public void loadData() {

        RequestManager.add(getDataRequest(loadDataHeader, loadDataListener, loadDataErrorListener), this);
    }

    public void loadData(Map<String, String> headers) {

        loadDataHeader = headers;
        // Cleared so getResult returns null until the new response is stored.
        result = null;
        RequestManager.add(getDataRequest(loadDataHeader, loadDataListener, loadDataErrorListener), this);
    }

    public void loadDataByBody(String url, JSONObject program, Map<String, String> headers) {

        loadDataHeader = headers;
        result = null;
        RequestManager.add(getDataRequestByBody(url, program, headers, loadDataListener, loadDataErrorListener), this);
    }

    public void loadDataFromCache() {
        // With a result already held only the event is posted; otherwise loadDataFromDB runs and
        // the event is posted whether or not it produced anything.
        if (getResult() != null) {
            onLoadDataFromCacheCompleted();
        } else {
            loadDataFromDB();
            onLoadDataFromCacheCompleted();
        }
    }

    protected abstract void loadDataFromDB();

    protected void onLoadDataCompleted(T result) {
        // Stored before the post so subscribers calling getResult get the new value.
        this.result = result;
        EventBus.getDefault().post(LoadDataCompletedEvent.build(eventKey, LoadDataType.Refresh));
    }

    protected void onLoadDataError(Exception exception) {
        EventBus.getDefault().post(LoadDataErrorEvent.build(eventKey, LoadDataType.Refresh, exception));
    }

    protected void onLoadDataFromCacheCompleted() {
        EventBus.getDefault().post(LoadDataCompletedEvent.build(eventKey, LoadDataType.LoadFromCache));
    }

    protected void onLoadDataFromCacheError(Exception exception) {
        EventBus.getDefault().post(LoadDataErrorEvent.build(eventKey, LoadDataType.LoadFromCache, exception));
    }

    public void setEventKey(String eventKey) {
        this.eventKey = eventKey;
    }

}

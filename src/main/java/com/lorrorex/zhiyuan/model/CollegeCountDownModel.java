/*
 * Fetches the college entrance exam countdown from UrlConstants.gaokaoTimeUrl. The result reaches
 * subscribers through the default EventBus as a CollegeCountDownEvent, which carries the response
 * on success and null on any Volley error. The model does not store the response itself. Both
 * getDataRequest and loadData queue the GET with RequestManager, tagged with this model.
 */
package com.lorrorex.zhiyuan.model;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.bean.CollegeCountDownEvent;
import com.lorrorex.zhiyuan.model.base.DetailBaseModel;
import com.lorrorex.zhiyuan.model.contact.CollegeDay;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.response.UrlConstants;

import de.greenrobot.event.EventBus;

/**
 * 高考倒计时
 */
public class CollegeCountDownModel extends
		DetailBaseModel<CollegeDay> {
	@Override
	protected GsonRequest<CollegeDay> getDataRequest(String contextId,
			Listener<CollegeDay> listener,
			ErrorListener errorListener) {
		// Builds the same request that loadData builds. It also queues the request itself before
		// returning it.
		GsonRequest<CollegeDay> req = new GsonRequest<CollegeDay>(
				Method.GET, UrlConstants.gaokaoTimeUrl,CollegeDay.class,
				null, new Listener<CollegeDay>() {
					@Override
					public void onResponse(CollegeDay response) {
						// Subscribers receive the parsed CollegeDay through the event rather than
						// through the listener the caller passed in.
						EventBus.getDefault().post(CollegeCountDownEvent.build(response));
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError err) {
						// A null payload in the event is how subscribers learn the request failed.
						EventBus.getDefault().post(CollegeCountDownEvent.build(null));
					}
				});
		RequestManager.addRequest(req, CollegeCountDownModel.this);
		return req;
	}


	public static CollegeCountDownModel getInstance() {
		return CollegeCountDownModelHolder.instance;
	}

	/**
	 * A direct way to start the request without going through the DetailBaseModel request flow.
	 */
	public void loadData() {
		GsonRequest<CollegeDay> req = new GsonRequest<CollegeDay>(
				Method.GET, UrlConstants.gaokaoTimeUrl,CollegeDay.class,
				null, new Listener<CollegeDay>() {
					@Override
					public void onResponse(CollegeDay response) {
						EventBus.getDefault().post(CollegeCountDownEvent.build(response));
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError err) {
						EventBus.getDefault().post(CollegeCountDownEvent.build(null));
					}
				});
		// Tagging the request with this model ties it to this instance in RequestManager.
		RequestManager.addRequest(req, CollegeCountDownModel.this);
	}

	public void reset() {
		CollegeCountDownModelHolder.reset();
	}
}

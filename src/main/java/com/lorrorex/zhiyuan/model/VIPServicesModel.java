/*
 * Checks the signed-in user's VIP report status and broadcasts the outcome on the default EventBus
 * instead of returning it. chackVip builds a request whose URL carries the session id, and both
 * its success and error paths post a VipReportStatusEvent; on error, build receives null.
 * getDataRequest supplies the request for the inherited detail-loading path. The shared instance
 * is held in a holder that cancels, clears and replaces it on reset.
 */
package com.lorrorex.zhiyuan.model;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.model.base.DetailBaseModel;
import com.lorrorex.zhiyuan.model.contact.VipReportStatusModel;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.bean.VipReportStatusEvent;
import com.lorrorex.zhiyuan.response.UrlConstants;

import de.greenrobot.event.EventBus;

public class VIPServicesModel extends DetailBaseModel<VipReportStatusModel> {

	VIPServicesModel() {
	}

	public static VIPServicesModel getInstance() {
		return MajorDetailModelHolder.instance;
	}
	
	public void chackVip(){
		Listener<VipReportStatusModel> Listener = new Listener<VipReportStatusModel>() {

			@Override
			public void onResponse(VipReportStatusModel response) {
				// The parsed response is wrapped in an event and posted, so subscribers learn the
				// result through EventBus.
				EventBus.getDefault().post(VipReportStatusEvent.build(response));
			}
		};
		ErrorListener mErrorListener = new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// Failures still post an event, built from null, so subscribers must handle an
				// empty status as well as a real one.
				EventBus.getDefault().post(VipReportStatusEvent.build(null));
			}
		};
		GsonRequest<VipReportStatusModel> request = new GsonRequest<VipReportStatusModel>(
				String.format(UrlConstants.vipReportStatusUrl, SignInUser.getInstance().getSessionId()),
				VipReportStatusModel.class, Listener, mErrorListener);
		RequestManager.addRequest(request, this);
	}

	@Override
	protected GsonRequest<VipReportStatusModel> getDataRequest(String key,
			Listener<VipReportStatusModel> listener, ErrorListener errorListener) {
		return new GsonRequest<VipReportStatusModel>(Method.GET, UrlConstants.vipReportStatusUrl,
				VipReportStatusModel.class, null, listener,
				errorListener);
	}


	static class MajorDetailModelHolder {
		public static VIPServicesModel instance = new VIPServicesModel();
		private MajorDetailModelHolder() {
		}
		/**
		 * Cancels pending work and clears data on the old instance before replacing it; callers
		 * keeping the old reference keep that cancelled object.
		 */
		public static void reset() {
			if (instance != null) {
				instance.cancel();
				instance.clear();
				instance = new VIPServicesModel();
			}
		}
	}

	public void reset() {
		MajorDetailModelHolder.reset();
	}

}

/*
 * Paged singleton model of the signed-in user's coupons, built on RefreshLoadMoreModel. Refresh
 * and load-more both issue a GET against the coupons URL, formatted with the session id and
 * carrying the paging parameters the base class supplies. Each load-more page is merged into
 * result, the first page becoming result itself. The counts derive from result and read zero until
 * data arrives.
 */
package com.lorrorex.zhiyuan.model;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.base.RefreshLoadMoreModel;
import com.lorrorex.zhiyuan.model.contact.CouponData;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.response.UrlConstants;

import java.util.Map;

public class MyCouponModel extends RefreshLoadMoreModel<CouponData> {

	MyCouponModel() {
	}

	public static MyCouponModel getInstance() {
		return MyCouponModelHolder.instance;
	}

	public static void reset() {
		MyCouponModelHolder.reset();
	}

	@Override
	protected void commitAddMore(CouponData data) {
		// A null page or one with zero coupons leaves result untouched, so an empty trailing page
		// cannot wipe the loaded list.
		if (data != null && data.getCoupons() != null
				&& data.getCoupons().size() != 0) {
			if (result == null) {
				result = data;
			} else {
				result.addMore(data);
			}
		}
	}

	protected String getAPIUrl() {
		// The session id is read on every call, so the URL follows the currently signed-in
		// session.
		String sid = SignInUser.getInstance().getSessionId();
		return String.format(UrlConstants.viewCouponsUrl, sid);
	}

	@Override
	public int getCurrentSize() {
		return result == null ? 0 : result.getCurrentSize();
	}

	@Override
	protected GsonRequest<CouponData> getLoadMoreRequest(int p,
			Map<String, String> param, Response.Listener<CouponData> listener,
			Response.ErrorListener errorListener) {
		return new GsonRequest<CouponData>(Request.Method.GET, getAPIUrl(),
				CouponData.class, param, listener, errorListener);
	}

	@Override
	protected GsonRequest<CouponData> getRefreshRequest(
			Map<String, String> param, Response.Listener<CouponData> listener,
			Response.ErrorListener errorListener) {
		// The refresh request is also kept in the base class's loadDataRefreshRequest field, not
		// only returned.
		loadDataRefreshRequest = new GsonRequest<CouponData>(
				Request.Method.GET, getAPIUrl(), CouponData.class, param,
				listener, errorListener);
		return loadDataRefreshRequest;
	}

	@Override
	public int getTotalCount() {
		return result == null ? 0 : result.getTotalCount();
	}

	@Override
	protected void loadDataFromDB() {

	}

	@Override
	public boolean isEmpty() {
		// Empty exactly when no coupons are loaded, which includes when result is still null.
		if (getCurrentSize() > 0) {
			return false;
		}

		return true;
	}

	@Override
	public void clear() {

	}

	static class MyCouponModelHolder {
		public static MyCouponModel instance = new MyCouponModel();

		private MyCouponModelHolder() {

		}

		/**
		 * Unlike the other holders, this reset does not call cancel(); it calls clear() and
		 * replaces the instance.
		 */
		public static void reset() {
			if (instance != null) {
				instance.clear();
				instance = new MyCouponModel();
			}
		}
	}

}

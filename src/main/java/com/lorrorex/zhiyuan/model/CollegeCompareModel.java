/*
 * Loads a comparison of several colleges through the refresh/load-more model base. setCollegeIds
 * must be called first, because getAPIUrl joins those ids with commas into
 * UrlConstants.collegeCompareUrl. Refresh and load-more send the same URL. hasMore compares the
 * result's total count with its current size. The singleton lives in CollegeCompareModelHolder.
 */
package com.lorrorex.zhiyuan.model;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.lorrorex.zhiyuan.model.base.RefreshLoadMoreModel;
import com.lorrorex.zhiyuan.model.contact.CollegeCompareListData;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.response.UrlConstants;

import java.util.Map;

/**
 * 院校对比
 */
public class CollegeCompareModel extends
		RefreshLoadMoreModel<CollegeCompareListData> {
	CollegeCompareModel() {
	}

	public static CollegeCompareModel getInstance() {
		return CollegeCompareModelHolder.instance;
	}

	@Override
	public boolean hasMore() {
		// Example: a total of 5 with 3 held gives true, and 5 with 5 held gives false. A null
		// result gives 0 > 0, which is false.
		return getTotalCount() > getCurrentSize();
	}

	@Override
	public int getCurrentSize() {
		return result == null ? 0 : result.getCurrentSize();
	}

	@Override
	public boolean isEmpty() {
		return getCurrentSize() <= 0;
	}

	@Override
	protected void loadDataFromDB() {

	}

	/**
	 * Read each time a URL is built. It stays null until setCollegeIds is called.
	 */
	private int[] collegeIds;

	public void setCollegeIds(int[] collegeIds) {
		// Stores the caller's array reference, so changes to that array show up in the next URL.
		this.collegeIds = collegeIds;
	}

	protected String getAPIUrl() {
		// Example: ids {3, 7, 12} become "3,7,12". A null or empty array gives an empty string in
		// the URL.
		StringBuffer buffer = new StringBuffer("");
		if(collegeIds!=null){
			for(int i=0;i<collegeIds.length;i++){
				buffer.append(collegeIds[i]);
				if(i<collegeIds.length-1){
					buffer.append(",");
				}
			}
		}
		String url = String.format(UrlConstants.collegeCompareUrl, buffer.toString());
		return url;
	}

	@Override
	protected GsonRequest<CollegeCompareListData> getRefreshRequest(
			Map<String, String> params,
			Listener<CollegeCompareListData> listener,
			ErrorListener errorListener) {
		loadDataRefreshRequest = new GsonRequest<CollegeCompareListData>(
				Method.GET, getAPIUrl(), CollegeCompareListData.class, params,
				listener, errorListener);
		return loadDataRefreshRequest;
	}

	@Override
	protected GsonRequest<CollegeCompareListData> getLoadMoreRequest(
			int offset, Map<String, String> params,
			Listener<CollegeCompareListData> listener,
			ErrorListener errorListener) {
		// The offset is ignored, so load-more asks for the same URL as refresh.
		return new GsonRequest<CollegeCompareListData>(Method.GET,
				getAPIUrl(), CollegeCompareListData.class, params, listener,
				errorListener);
	}

	@Override
	protected void commitAddMore(CollegeCompareListData data) {

	}
	
	@Override
	public int getTotalCount() {
		return result == null ? 0 : result.getTotalCount();
	}

	@Override
	public void clear() {
		// Empties the result in place. The field is not set to null.
		if (result != null) {
			result.clear();
		}
	}

	public static void reset() {
		CollegeCompareModelHolder.reset();
	}

}

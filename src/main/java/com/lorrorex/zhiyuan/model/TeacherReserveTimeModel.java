/*
 * Fetches one teacher's reservable time data as a single detail object, keyed by the teacher id
 * written as a decimal string. loadTeacherID first stores the consult type in a field, then starts
 * a load, and getAPIUrl reads that field along with the session id when it builds the GET request.
 * The shared instance lives in a holder and is replaced on reset.
 */
package com.lorrorex.zhiyuan.model;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.model.base.DetailBaseModel;
import com.lorrorex.zhiyuan.model.contact.TeacherReserveTimeListData;
import com.lorrorex.zhiyuan.response.UrlConstants;

/**
 * 教师空闲时间
 */
public class TeacherReserveTimeModel extends
		DetailBaseModel<TeacherReserveTimeListData> {
	private int mConsultType;
	TeacherReserveTimeModel() {
	}

	protected String getAPIUrl(String key) {
		// The key is turned back into an int, so a non-numeric key throws NumberFormatException.
		// The format arguments are teacher id, session id and consult type, in that order; for
		// example, key "42" with consult type 1 gives 42, the current sid and 1.
		return String.format(UrlConstants.teacherTimeUrl, Integer.parseInt(key),SignInUser.getInstance().getSessionId(),mConsultType);
	}

	@Override
	protected GsonRequest<TeacherReserveTimeListData> getDataRequest(String key,
                                                                  Listener<TeacherReserveTimeListData> listener,
                                                                  ErrorListener errorListener) {
		return new GsonRequest<TeacherReserveTimeListData>(Method.GET, getAPIUrl(key),
				TeacherReserveTimeListData.class, null, listener,
				errorListener);
	}

	public static TeacherReserveTimeModel getInstance() {
		return TeacherReserveTimeModelHolder.instance;
	}
	
	public TeacherReserveTimeListData getTeacherRtData(int teacherId) {
		return getData(String.valueOf(teacherId));
	}

	public void loadTeacherID(int teacherId,int consultType) {
		// This is set before loadData so that the URL built for this load carries the new type;
		// the value is shared by every later load on this instance until the next call.
		this.mConsultType = consultType;
		loadData(String.valueOf(teacherId), true);
	}


	static class TeacherReserveTimeModelHolder {
		public static TeacherReserveTimeModel instance = new TeacherReserveTimeModel();

		private TeacherReserveTimeModelHolder() {
		}

		/**
		 * After reset, getInstance returns the fresh object, while callers still holding the old
		 * reference keep the cancelled and cleared one.
		 */
		public static void reset() {
			if (instance != null) {
				instance.cancel();
				instance.clear();
				instance = new TeacherReserveTimeModel();
			}
		}
	}

	public void reset() {
		TeacherReserveTimeModelHolder.reset();
	}
	
}

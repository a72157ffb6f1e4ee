/*
 * Pages through the teacher list with refresh and load-more requests on one shared model instance.
 * A refresh fetches the first 10 teachers, and load-more asks for the next 10 after the teacher_id
 * of the last non-null teacher held. Pages are merged into the inherited result by commitAddMore,
 * and hasMore compares the server total with the number of teachers held.
 */
package com.lorrorex.zhiyuan.model;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.model.base.RefreshLoadMoreModel;
import com.lorrorex.zhiyuan.model.contact.Teacher;
import com.lorrorex.zhiyuan.model.contact.TeacherData;
import com.lorrorex.zhiyuan.response.UrlConstants;

import java.util.Map;

public class TeachersModel extends
		RefreshLoadMoreModel<TeacherData> {

	TeachersModel() {
	}

	public static void reset() {
		TeachersModelHolder.reset();
	}

	@Override
	public void clear() {
		// Clears the held data in place; the result object itself is kept.
		if (result != null) {
			result.clear();
		}
	}

	@Override
	protected void commitAddMore(TeacherData addList) {
		// Null or empty pages leave the current result untouched; the first non-empty page becomes
		// the result, and later ones are appended.
		if (addList == null || addList.getTeachers() == null || addList.getTeachers().size() == 0) {
			return;
		}
		if (result == null) {
			result = addList;
		} else {
			result.addMore(addList);
		}
	}
	
	protected void loadDataFromDB() {
    };

	protected String getAPIUrl(boolean refresh) {
		StringBuffer sb = new StringBuffer();
		// When signed in, the URL is built in the buffer and gets "&sid=<session>"; otherwise the
		// formatted URL is returned straight away with no sid.
		if (SignInUser.getInstance().isSignIn()) {
			if (refresh) {
				sb.append(String.format(UrlConstants.teacherListUrl,10));
			} else {
				// For example, a last held teacher id of 12 formats teacherListAfterUrl with 12
				// and page size 10.
				sb.append(String.format(UrlConstants.teacherListAfterUrl, getLastItemTeacherId(result),10));
			}
			sb.append("&").append("sid").append("=")
					.append(SignInUser.getInstance().getSessionId());
		} else {
			if (refresh) {
				return String.format(UrlConstants.teacherListUrl, 10);
			}
			return String.format(UrlConstants.teacherListAfterUrl, getLastItemTeacherId(result),10);
		}
		return sb.toString();
	}

	public int getCurrentSize() {
		return result == null ? 0 : result.getCurrentSize();
	}

	/**
	 * The parameter shadows the field of the same name. The method scans backwards past null
	 * entries and returns 0 if no teacher is found.
	 */
	protected int getLastItemTeacherId(TeacherData result) {
		int last = 0;
		if (result == null || result.getTeachers() == null || result.getTeachers().size() <= 0) {
			return last;
		}
		for (int i = result.getTeachers().size() - 1; i >= 0; i--) {
			Teacher t = result.getTeachers().get(i);
			if (t != null) {
				return t.teacher_id;
			}
		}
		return last;
	}

	@Override
	protected GsonRequest<TeacherData> getLoadMoreRequest(int startPage,
                                                      Map<String, String> params, Listener<TeacherData> listener,
                                                      ErrorListener errorListener) {
		// Load-more always builds the after-cursor URL from the data currently held, so results
		// must not be cleared between pages.
		return new GsonRequest<TeacherData>(Method.GET, getAPIUrl(false),
				TeacherData.class, params, listener, errorListener);
	}

	@Override
	protected GsonRequest<TeacherData> getRefreshRequest(Map<String, String> params,
                                                     Listener<TeacherData> listener, ErrorListener errorListener) {
		loadDataRefreshRequest = new GsonRequest<TeacherData>(Method.GET,
				getAPIUrl(true), TeacherData.class, params, listener,
				errorListener);
		return loadDataRefreshRequest;
	}

	@Override
	public int getTotalCount() {
		return result == null ? 0 : result.getTotalCount();
	}

	@Override
	public boolean hasMore() {
		// With no result loaded, both counts are 0, so no further page is reported.
		return getTotalCount() > getCurrentSize();
	}

	@Override
	public boolean isEmpty() {
		return getCurrentSize() <= 0;
	}

	public static TeachersModel getInstance() {
		return TeachersModelHolder.instance;
	}

	static class TeachersModelHolder {
		public static TeachersModel instance = new TeachersModel();

		private TeachersModelHolder() {
		}

		/**
		 * Clears the old instance's data and installs a new TeachersModel for later getInstance
		 * calls.
		 */
		public static void reset() {
			if (instance != null) {
				instance.clear();
				instance = new TeachersModel();
			}
		}
	}

}

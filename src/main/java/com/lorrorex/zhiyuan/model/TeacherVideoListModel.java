/*
 * Pages through a video list with refresh and load-more requests against one shared model
 * instance. A refresh asks from cursor 0, and load-more passes the video_id of the last non-null
 * course already held, with a page size of 10. Each returned page is merged into the inherited
 * result by commitAddMore. hasMore compares the server's total count with the number of items
 * held, and the session id is appended to the URL whenever the user is signed in.
 */
package com.lorrorex.zhiyuan.model;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.model.base.RefreshLoadMoreModel;
import com.lorrorex.zhiyuan.model.contact.Course;
import com.lorrorex.zhiyuan.model.contact.VideoListData;
import com.lorrorex.zhiyuan.response.UrlConstants;

import java.util.Map;

public class TeacherVideoListModel extends
		RefreshLoadMoreModel<VideoListData>  {
	private int curr_page = 1;
	private int teacherId;

	TeacherVideoListModel() {
	}

	public static void reset() {
		TeacherVideoListModelHolder.reset();
	}

	/**
	 * Empties the existing result in place instead of dropping it, and resets the page counter to
	 * 1.
	 */
	public void clear() {
		if (result != null) {
			result.clear();
		}
		curr_page = 1;
	}

	protected void commitAddMore(VideoListData addList) {
		// A null or empty page is ignored, so a final empty response never replaces or alters the
		// data already loaded.
		if (addList == null || addList.getVideos() == null || addList.getVideos().size() == 0) {
			return;
		}
		// The first non-empty page becomes the result object itself, and later pages are appended
		// to it through addMore.
		if (result == null) {
			result = addList;
		} else {
			result.addMore(addList);
		}
	}

	protected String getAPIUrl(boolean refresh) {
		StringBuffer sb = new StringBuffer();
		int id;
		if (refresh) {
			id = 0;
		} else {
			id = getLastItemTeacherCourseId();
		}
		// 10 is the page size. For example, a load-more whose last held video has id 57 formats
		// videoListUrl with 57 and 10, and then adds "&sid=<session>" if the user is signed in.
		sb.append(String.format(UrlConstants.videoListUrl,id,10));
		if (SignInUser.getInstance().isSignIn()) {
			sb.append("&").append("sid").append("=")
					.append(SignInUser.getInstance().getSessionId());
		}
		return sb.toString();
	}

	public int getCurrentSize() {
		return result == null ? 0 : result.getCurrentSize();
	}

	protected int getLastItemTeacherCourseId() {
		int last = 0;
		if (getResult() == null || getResult().getVideos() == null
				|| getResult().getVideos().size() <= 0) {
			return last;
		}
		// Scans from the end and skips null entries; for [c(5), c(9), null] it returns 9. It
		// returns 0 when the list is missing or empty, or when every entry is null.
		for (int i = getResult().getVideos().size() - 1; i >= 0; i--) {
			Course t = getResult().getVideos().get(i);
			if (t != null) {
				return t.video_id;
			}
		}
		return last;
	}

	@Override
	protected GsonRequest<VideoListData> getLoadMoreRequest(int startPage,
                                                      Map<String, String> params, Listener<VideoListData> listener,
                                                      ErrorListener errorListener) {
		// Paging is cursor-based, so the URL comes from the last held video id rather than from
		// startPage.
		return new GsonRequest<VideoListData>(Method.GET, getAPIUrl(false),
				VideoListData.class, params, listener, errorListener);
	}

	@Override
	protected GsonRequest<VideoListData> getRefreshRequest(Map<String, String> params,
                                                     Listener<VideoListData> listener, ErrorListener errorListener) {
		// Besides being returned, the request is kept in the inherited loadDataRefreshRequest
		// field.
		loadDataRefreshRequest = new GsonRequest<VideoListData>(Method.GET,
				getAPIUrl(true), VideoListData.class, params, listener,
				errorListener);
		return loadDataRefreshRequest;
	}
	
	protected void loadDataFromDB() {
    };
	
	@Override
	public int getTotalCount() {
		return result == null ? 0 : result.getTotalCount();
	}

	@Override
	public boolean hasMore() {
		// For example, a total of 25 with 20 items held gives true; with no result both counts are
		// 0, so it gives false.
		return getTotalCount() > getCurrentSize();
	}

	@Override
	public boolean isEmpty() {
		return getCurrentSize() <= 0;
	}

	@Override
	protected void onLoadDataMoreCompleted(VideoListData addMore) {
		curr_page++;
		super.onLoadDataMoreCompleted(addMore);
	}

	@Override
	protected void onLoadDataRefreshCompleted(VideoListData refresh) {
		curr_page++;
		super.onLoadDataRefreshCompleted(refresh);
	}

	public static TeacherVideoListModel getInstance() {
		return TeacherVideoListModelHolder.instance;
	}

	static class TeacherVideoListModelHolder {
		public static TeacherVideoListModel instance = new TeacherVideoListModel();

		private TeacherVideoListModelHolder() {
		}

		/**
		 * Clears the current instance's data, then swaps in a new object for later getInstance
		 * calls.
		 */
		public static void reset() {
			if (instance != null) {
				instance.clear();
				instance = new TeacherVideoListModel();
			}
		}
	}

	public void setTeacherId(int id) {
		teacherId = id;
	}



}

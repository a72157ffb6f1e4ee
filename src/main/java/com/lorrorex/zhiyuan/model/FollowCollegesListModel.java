/*
 * Pages through the user's college list by cursor rather than by page number. A refresh uses
 * collegesUrl; a load-more uses collegesPagedUrl plus lastCollegeId. Both URLs carry the session
 * id, a page size of 10, the score, the URL-encoded province and the subject. The completion
 * overrides record the last college id of each page before the base class handles it. The next
 * load-more therefore continues after that college.
 */
package com.lorrorex.zhiyuan.model;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.base.RefreshLoadMoreModel;
import com.lorrorex.zhiyuan.model.contact.College;
import com.lorrorex.zhiyuan.model.contact.CollegeListData;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.response.UrlConstants;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class FollowCollegesListModel extends RefreshLoadMoreModel<CollegeListData> {
    /**
     * College id of the last non-null entry in the latest non-empty page. It stays 0 until such a
     * page arrives and does not change on an empty page.
     */
    protected int lastCollegeId;

    public static FollowCollegesListModel getInstance() {
        return FollowCollegesListModelHolder.instance;
    }

    FollowCollegesListModel() {
    }

    public static void reset() {
        FollowCollegesListModelHolder.reset();
    }

    @Override
    public void clear() {
        if (result != null) {
            result.clear();
        }
    }

    @Override
    protected void commitAddMore(CollegeListData result) {
        // An empty page is not merged, but its status and error info are copied onto the existing
        // result.
        if (result == null || result.colleges == null || result.colleges.size() == 0) {
            if (this.result != null && result != null) {
                ((CollegeListData) this.result).status = result.getStatus();
                ((CollegeListData) this.result).error_info = result.getErrorInfo();
            }
            return;
        }
        if (this.result == null) {
            this.result = result;
        } else {
            ((CollegeListData) this.result).status = result.getStatus();
            ((CollegeListData) this.result).error_info = result.getErrorInfo();
            this.result.addMore(result);
        }
    }

    @Override
    public int getCurrentSize() {
        return result == null ? 0 : result.getCurrentSize();
    }

    @Override
    public int getTotalCount() {
        return result == null ? 0 : result.getTotalCount();
    }

    /**
     * Compares the server's total with the loaded count; for example, total 30 with 20 loaded
     * gives true.
     */
    @Override
    public boolean hasMore() {
        return getTotalCount() > getCurrentSize();
    }

    @Override
    public boolean isEmpty() {
        return getCurrentSize() <= 0;
    }

    @Override
    protected void loadDataFromDB() {
    }

    /**
     * fromStart chooses between the first-page URL and the cursor URL. If UTF-8 encoding throws,
     * the exception is swallowed and null is returned.
     */
    protected String getAPIUrl(boolean fromStart) {
        String apiUrl = null;
        try {
            SignInUser user = SignInUser.getInstance();
            if (fromStart) {
                apiUrl = String.format(UrlConstants.collegesUrl, user.getSessionId(), 10, user.getUserScore(), URLEncoder.encode(user.getUserProvince(), "UTF-8"), user.getUserSubject());
            } else {
                apiUrl = String.format(UrlConstants.collegesPagedUrl, SignInUser.getInstance().getSessionId(), lastCollegeId, 10, user.getUserScore(), URLEncoder.encode(user.getUserProvince(), "UTF-8"), user.getUserSubject());
            }
        } catch (UnsupportedEncodingException e) {

        }
        return apiUrl;
    }

    @Override
    protected GsonRequest<CollegeListData> getLoadMoreRequest(int currentPageIndex, Map<String, String> params, Response.Listener<CollegeListData> listener, Response.ErrorListener errorListener) {
        return new GsonRequest<CollegeListData>(Request.Method.GET, getAPIUrl(false), CollegeListData.class, params, listener, errorListener);
    }

    @Override
    protected GsonRequest<CollegeListData> getRefreshRequest(Map<String, String> params, Response.Listener<CollegeListData> listener, Response.ErrorListener errorListener) {
        loadDataRefreshRequest = new GsonRequest<CollegeListData>(Request.Method.GET, getAPIUrl(true), CollegeListData.class, params, listener, errorListener);
        return loadDataRefreshRequest;
    }

    /**
     * Scans from the end, skipping null entries. For example, ids [7, 12, null] give 12 and set
     * lastCollegeId. If there are no colleges, it returns 0 and leaves the cursor unchanged.
     */
    protected int getLastItemVideoId(CollegeListData result) {
        if (result != null && result.colleges != null && result.colleges.size() > 0) {
            int count = result.colleges.size();
            for (int i = count - 1; i >= 0; i--) {
                College video = result.colleges.get(i);
                if (video != null) {
                    lastCollegeId = video.college_id;
                    return lastCollegeId;
                }
            }
        }
        return 0;
    }

    @Override
    protected void onLoadDataRefreshCompleted(CollegeListData data) {
        // The cursor is updated before the base class processes the page, so it is already set for
        // the next load-more.
        getLastItemVideoId(data);
        super.onLoadDataRefreshCompleted(data);
    }

    @Override
    protected void onLoadDataMoreCompleted(CollegeListData data) {
        getLastItemVideoId(data);
        super.onLoadDataMoreCompleted(data);
    }
}

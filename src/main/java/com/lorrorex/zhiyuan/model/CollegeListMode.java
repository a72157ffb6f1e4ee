/*
 * Base for paged college lists. Subclasses supply the URL for a refresh or for the next page, and
 * the base RefreshLoadMoreModel runs the requests and hands the pages back here. Non-empty pages
 * are merged into result, and lastCollegeID follows the id of the last college in the latest
 * non-empty page.
 */
package com.lorrorex.zhiyuan.model;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.base.RefreshLoadMoreModel;
import com.lorrorex.zhiyuan.model.contact.College;
import com.lorrorex.zhiyuan.model.contact.CollegeListData;
import com.lorrorex.zhiyuan.network.GsonRequest;

import java.util.Map;

/**
 * 高校表数据.
 */
public abstract class CollegeListMode extends RefreshLoadMoreModel<CollegeListData> {

    /**
     * Keeps its previous value when a page is empty or its last entry is null.
     */
    protected int lastCollegeID;

    @Override
    public void clear() {
        // Empties the held data but keeps the object, so later pages are appended to it through
        // addMore.
        if (result != null) {
            result.clear();
        }
    }

    @Override
    protected void commitAddMore(CollegeListData data) {
        // Null or empty pages are dropped. The first non-empty page becomes result itself, and
        // later pages are appended to it.
        if ((data != null) && (data.colleges != null) && (data.colleges.size() != 0)) {
            if (result == null) {
                result = data;
            } else {
                result.addMore(data);
            }
        }
    }

    protected abstract String getAPIUrl(boolean refresh);

    @Override
    public int getCurrentSize() {
        return (result == null) ? 0 : result.getCurrentSize();
    }


    /**
     * For a page with college ids 5, 9 and 14 this returns 14; for an empty page it returns the
     * current lastCollegeID unchanged.
     */
    protected int getLastItemId(CollegeListData data) {
        if (data != null && data.colleges != null && data.colleges.size() > 0) {
            College college = data.colleges.get(data.colleges.size() - 1);
            if (college != null) {
                return college.college_id;
            }
        }
        return lastCollegeID;
    }

    @Override
    protected GsonRequest<CollegeListData> getLoadMoreRequest(int startIndex, Map<String, String> params,
            Response.Listener<CollegeListData> listener, Response.ErrorListener errorListener) {
        return new GsonRequest<CollegeListData>(Request.Method.GET, getAPIUrl(false), CollegeListData.class, params, listener, errorListener);
    }

    @Override
    protected GsonRequest<CollegeListData> getRefreshRequest(Map<String, String> params,
            Response.Listener<CollegeListData> listener, Response.ErrorListener errorListener) {
        // The refresh request is also kept in the base field loadDataRefreshRequest before it is
        // returned.
        loadDataRefreshRequest = new GsonRequest<CollegeListData>(Request.Method.GET, getAPIUrl(true), CollegeListData.class, params, listener, errorListener);
        return loadDataRefreshRequest;
    }

    @Override
    public int getTotalCount() {
        return (result == null) ? 0 : result.getTotalCount();
    }

    @Override
    public boolean isEmpty() {
        // True while no page has been merged, because getCurrentSize reports 0 when result is
        // null.
        return getCurrentSize() <= 0;
    }

    @Override
    protected void loadDataFromDB() {
        // ignore
    }

    @Override
    protected void onLoadDataMoreCompleted(CollegeListData data) {
        // lastCollegeID is updated before the base handler runs, so it is already current when the
        // page is processed there.
        lastCollegeID = getLastItemId(data);
        super.onLoadDataMoreCompleted(data);
    }

    @Override
    protected void onLoadDataRefreshCompleted(CollegeListData data) {
        lastCollegeID = getLastItemId(data);
        super.onLoadDataRefreshCompleted(data);
    }

}

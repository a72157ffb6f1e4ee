/*
 * Keeps one shared model for the signed-in user's VIP report list. It builds GET requests from a
 * URL formatted with the current session id and merges each loaded page into the inherited result.
 * Its size methods read that result and treat a missing result as zero. Refresh and load-more go
 * through the same URL; only the refresh request is also kept in the inherited
 * loadDataRefreshRequest field.
 */
package com.lorrorex.zhiyuan.model.contact;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.base.RefreshLoadMoreModel;
import com.lorrorex.zhiyuan.network.GsonRequest;

import java.util.Map;

public class MyVIPReportModel extends RefreshLoadMoreModel<VIPReportListData> {

    /**
     * Reads the holder's field on every call, so after MyVIPReportModelHolder.reset a caller
     * holding an older reference keeps the discarded model.
     */
    public static MyVIPReportModel getInstance() {
        return MyVIPReportModelHolder.instance;
    }

    @Override
    protected void loadDataFromDB() {

    }

    /**
     * The session id is read each time a request is built, so requests made after the session
     * changes use the new id.
     */
    private String getAPIUrl() {
        return String.format(UrlConstants.vipReportListUrl, SignInUser.getInstance().getSessionId());
    }

    @Override
    protected GsonRequest<VIPReportListData> getRefreshRequest(Map<String, String> params, Response.Listener<VIPReportListData> listener, Response.ErrorListener error_listener) {
        // Storing the request in the inherited field lets the base class refer to the pending
        // refresh.
        this.loadDataRefreshRequest = new GsonRequest<VIPReportListData>(Request.Method.GET, getAPIUrl(), VIPReportListData.class, params, listener, error_listener);
        return loadDataRefreshRequest;
    }

    @Override
    protected GsonRequest<VIPReportListData> getLoadMoreRequest(int lastID, Map<String, String> params, Response.Listener<VIPReportListData> listener, Response.ErrorListener error_listener) {
        return new GsonRequest<VIPReportListData>(Request.Method.GET, getAPIUrl(), VIPReportListData.class, params, listener, error_listener);
    }

    @Override
    protected void commitAddMore(VIPReportListData values) {
        // A null page, a null list or an empty list leaves result exactly as it was, so an empty
        // page never replaces loaded data.
        if (values == null || values.getReportList() == null || values.getReportList().size() == 0) {
            return;
        }
        // The first non-empty page becomes result itself; each later page is appended to it
        // through VIPReportListData.addMore.
        if (result == null) {
            result = values;
        } else {
            result.addMore(values);
        }
    }

    @Override
    public void clear() {

    }

    @Override
    public int getCurrentSize() {
        return result == null ? 0 : result.getCurrentCount();
    }

    @Override
    public int getTotalCount() {
        return result == null ? 0 : result.getTotal_count();
    }

    @Override
    public boolean isEmpty() {
        // True both before any page has loaded and when the loaded result reports zero items.
        return getCurrentSize() <= 0;
    }
}

/*
 * Fetches the signed-in user's consult history through the refresh/load-more base class, using GET
 * requests to a URL formatted with the current session id. Refresh and load-more requests use the
 * same URL; only the parameter map the base class passes in can tell them apart.
 */
package com.lorrorex.zhiyuan.model;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.model.base.RefreshLoadMoreModel;
import com.lorrorex.zhiyuan.model.contact.ConsultData;
import com.lorrorex.zhiyuan.network.GsonRequest;

import java.util.Map;

public class HistoryConsultsModel extends RefreshLoadMoreModel<ConsultData> {
    HistoryConsultsModel() {
    }

    public static HistoryConsultsModel getInstance() {
        return HistoryConsultsModelHolder.instance;
    }

    public static void reset() {
        HistoryConsultsModelHolder.reset();
    }

    @Override
    protected void loadDataFromDB() {

    }

    @Override
    protected void commitAddMore(ConsultData addResult) {

    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void clear() {
        // result can be null before any load has finished, hence the check.
        if (result != null) {
            result.clear();
        }
    }

    @Override
    protected GsonRequest<ConsultData> getLoadMoreRequest(int currentPage, Map<String, String> paramsMap, Response.Listener<ConsultData> responseListener, Response.ErrorListener errorListener) {
        // The page number is not added to the URL here; any paging must come from paramsMap.
        return new GsonRequest<ConsultData>(Request.Method.GET, getAPIUrl(), ConsultData.class, paramsMap, responseListener, errorListener);
    }

    @Override
    protected GsonRequest<ConsultData> getRefreshRequest(Map<String, String> paramsMap, Response.Listener<ConsultData> responseListener, Response.ErrorListener errorListener) {
        // The refresh request is also kept in the base-class field loadDataRefreshRequest;
        // load-more requests are not kept.
        loadDataRefreshRequest = new GsonRequest<ConsultData>(Request.Method.GET, getAPIUrl(), ConsultData.class,
                paramsMap, responseListener, errorListener);
        return loadDataRefreshRequest;
    }

    protected String getAPIUrl() {
        // Read on each call, so the URL always reflects the session held at request time.
        String sessionId = SignInUser.getInstance().getSessionId();
        return String.format(UrlConstants.myConsultsUrl, sessionId);
    }

    @Override
    public int getTotalCount() {
        return 0;
    }

    @Override
    public int getCurrentSize() {
        return 0;
    }
}

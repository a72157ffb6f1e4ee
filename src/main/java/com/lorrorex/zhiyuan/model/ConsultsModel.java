/*
 * Requests the signed-in user's consult list from myConsultsUrl, formatted with the current
 * session id. Refresh and load-more build the same URL. commitAddMore discards pages,
 * getCurrentSize and getTotalCount always report 0, and isEmpty always reports false, whatever has
 * loaded.
 */
package com.lorrorex.zhiyuan.model;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.base.RefreshLoadMoreModel;
import com.lorrorex.zhiyuan.model.contact.ConsultData;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.response.UrlConstants;

import java.util.Map;

public class ConsultsModel extends RefreshLoadMoreModel<ConsultData> {

    ConsultsModel() {
    }


    public static ConsultsModel getInstance() {
        return ConsultsModelHolder.instance;
    }

    public static void reset() {
        ConsultsModelHolder.reset();
    }

    @Override
    public void clear() {
        if (result != null) {
            result.clear();
        }
    }

    @Override
    protected void commitAddMore(ConsultData result) {
    }

    @Override
    protected void loadDataFromDB() {
    }

    @Override
    public int getCurrentSize() {
        return 0;
    }

    @Override
    public int getTotalCount() {
        return 0;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    /**
     * Reads the session id from SignInUser on every call, so a new sign-in takes effect on the
     * next request.
     */
    protected String getAPIUrl() {
        SignInUser signInUser = SignInUser.getInstance();
        String sessionId = signInUser.getSessionId();
        String apiUrl = String.format(UrlConstants.myConsultsUrl, sessionId);
        return apiUrl;
    }

    @Override
    protected GsonRequest<ConsultData> getRefreshRequest(Map<String, String> params, Response.Listener<ConsultData> listener, Response.ErrorListener errorListener) {
        // Only the refresh request is stored in loadDataRefreshRequest; the load-more request is
        // returned without being stored.
        loadDataRefreshRequest = new GsonRequest<ConsultData>(Request.Method.GET, getAPIUrl(), ConsultData.class, params, listener, errorListener);
        return loadDataRefreshRequest;
    }

    @Override
    protected GsonRequest<ConsultData> getLoadMoreRequest(int currentPageIndex, Map<String, String> params, Response.Listener<ConsultData> listener, Response.ErrorListener errorListener) {
        // currentPageIndex is not used, so a load-more asks for exactly what a refresh asks for.
        return new GsonRequest<ConsultData>(Request.Method.GET, getAPIUrl(), ConsultData.class, params, listener, errorListener);
    }
}

/*
 * Provides the shared paging model for paper lists: it merges load-more pages into one PaperData
 * and derives the current page number from how many papers are loaded. Subclasses supply the URL
 * for page 1 or the next page and decide hasMore, which is false here. The request builders pass
 * no params.
 */
package com.lorrorex.zhiyuan.model;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.lorrorex.zhiyuan.model.base.RefreshLoadMoreModel;
import com.lorrorex.zhiyuan.model.contact.PaperData;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.response.UrlConstants;

import java.util.Map;

public class PaperDataModel extends RefreshLoadMoreModel<PaperData> {
    /**
     * The last page loaded. Load-more URLs ask for this plus one.
     */
    protected int lastPageNum;
    protected final int pageSize = 20;

    protected PaperDataModel() {
    }

    @Override
    public void clear() {
        // Clears the contents but keeps the same PaperData object, so getResult stays non-null
        // afterwards.
        if (null != result) {
            result.clear();
        }
    }

    @Override
    protected void commitAddMore(PaperData result) {
        if (result != null
                && result.papers != null
                && result.papers.size() != 0) {
            // The first non-empty page becomes the result. Later ones are appended with addMore,
            // and empty pages are ignored.
            if (null == this.result) {
                this.result = result;
            } else {
                this.result.addMore(result);
            }
        }
    }

    protected String getAPIUrl(boolean isRefresh) {
        // Ignores isRefresh, so subclasses that page must override this.
        return String.format(UrlConstants.paperListUrl, eventKey);
    }

    @Override
    public int getCurrentSize() {
        return null == result ? 0 : result.getCurrentSize();
    }

    protected int getLastPageNum(PaperData result) {
        // Derived from the merged result, not the page passed in. Example: 45 papers at 20 per
        // page gives ceil(2.25) = 3.
        lastPageNum = (int) Math.ceil(getResult().getCurrentSize() * 1.0f / pageSize);
        return lastPageNum;
    }

    @Override
    protected GsonRequest<PaperData> getLoadMoreRequest(int pageIndex, Map<String, String> params, Listener<PaperData> listener, ErrorListener errorListener) {
        return new GsonRequest<PaperData>(Method.GET, getAPIUrl(false), PaperData.class, null, listener, errorListener);
    }

    @Override
    protected GsonRequest<PaperData> getRefreshRequest(Map<String, String> params, Listener<PaperData> listener, ErrorListener errorListener) {
        return new GsonRequest<PaperData>(Method.GET, getAPIUrl(true), PaperData.class, null, listener, errorListener);
    }

    @Override
    public int getTotalCount() {
        return null == result ? 0 : result.getTotalCount();
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return this.getCurrentSize() <= 0;
    }

    @Override
    protected void loadDataFromDB() {

    }

    @Override
    protected void onLoadDataMoreCompleted(PaperData result) {
        super.onLoadDataMoreCompleted(result);
        // Computed after the base call, so it reflects the size of getResult() at that point.
        lastPageNum = getLastPageNum(result);
    }

    @Override
    protected void onLoadDataRefreshCompleted(PaperData result) {
        super.onLoadDataRefreshCompleted(result);
        // After a refresh only the first page is considered loaded.
        lastPageNum = 1;
    }
}

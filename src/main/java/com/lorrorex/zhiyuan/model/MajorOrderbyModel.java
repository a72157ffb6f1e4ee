/*
 * Pages a ranked list of schools for majors through RefreshLoadMoreModel and appends each page to
 * one stored result. isFilter picks between the default ranking URL and the filtered one, and the
 * filtered URL may carry rank_value and major_id. The page number is worked out from the rows
 * already loaded, not from a counter that follows successful loads. setFilter and setFilterKey
 * only store state; they take effect on the next refresh or load-more.
 */
package com.lorrorex.zhiyuan.model;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.base.RefreshLoadMoreModel;
import com.lorrorex.zhiyuan.model.contact.MajorOrderbyListData;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.response.UrlConstants;

import java.util.Map;

public class MajorOrderbyModel extends RefreshLoadMoreModel<MajorOrderbyListData> {

    /**
     * Chooses between majorDefaultRankingUrl and majorRankingUrl when the URL is built.
     */
    private boolean isFilter;
    //Filter key
    private int rank_value;
    /**
     * Defaults to 0, which passes the >= 0 check and is sent as major_id=0; only a negative value
     * leaves it out.
     */
    private int major_id;
    /**
     * Overwritten every time a URL is built; setFilter also sets it to 1.
     */
    protected int mCurrentPageIndex = 1;

    /**
     * Page size is 10 and pages start at 1. Refresh resets the index to 1; load-more derives it
     * from the rows already loaded, so the first load-more asks for page 2.
     * Filtered mode uses the ranking URL plus the optional filter parameters.
     */
    private String getAPIUrl(boolean refresh) {
        StringBuffer urlString = new StringBuffer();
        String apiUrl = null;

        if (!isFilter) {
            if (refresh) {
                mCurrentPageIndex = 1;
                urlString.append(String.format(UrlConstants.majorDefaultRankingUrl, 10, mCurrentPageIndex));
            } else {
                // Integer division, e.g. 20 rows loaded gives 20 / 10 + 1 = 3.
                mCurrentPageIndex = getCurrentSize() / 10 + 1;
                urlString.append(String.format(UrlConstants.majorDefaultRankingUrl, 10, mCurrentPageIndex));
            }
            if (SignInUser.getInstance().isSignIn()) {
                urlString.append("&sid=").append(SignInUser.getInstance().getSessionId());
            }
            apiUrl = urlString.toString();
        } else {
            if (refresh) {
                mCurrentPageIndex = 1;
                urlString.append(String.format(UrlConstants.majorRankingUrl, 10, mCurrentPageIndex));
            } else {
                mCurrentPageIndex = getCurrentSize() / 10 + 1;
                urlString.append(String.format(UrlConstants.majorRankingUrl, 10, mCurrentPageIndex));
            }
            if (SignInUser.getInstance().isSignIn()) {
                urlString.append("&sid=").append(SignInUser.getInstance().getSessionId());
            }
            // Sent only when positive, so the default 0 is left out.
            if (rank_value > 0) {
                urlString.append("&rank_value=").append(rank_value);
            }
            if (major_id >= 0) {
                urlString.append("&major_id=").append(major_id);
            }
            apiUrl = urlString.toString();
        }

        return apiUrl;
    }

    @Override
    public void clear() {
        if (result != null) {
            result.clear();
        }
    }

    @Override
    public int getCurrentSize() {
        // Rows are counted from result.schools, which drives the load-more page number.
        return result != null && result.schools != null ? result.schools.size() : 0;
    }

    @Override
    public int getTotalCount() {
        // The total comes from the response itself, not from the rows loaded.
        return result == null ? 0 : result.getTotalCount();
    }

    @Override
    public boolean isEmpty() {
        return getCurrentSize() <= 0;
    }

    @Override
    protected GsonRequest<MajorOrderbyListData> getRefreshRequest(Map<String, String> requestHeaders,
                                                                  Response.Listener<MajorOrderbyListData> listener, Response.ErrorListener errorListener) {
        // Refresh and load-more requests are both stored in the same loadDataRefreshRequest field.
        loadDataRefreshRequest = new GsonRequest<MajorOrderbyListData>(Request.Method.GET, getAPIUrl(true),
                MajorOrderbyListData.class, requestHeaders, listener, errorListener);
        return loadDataRefreshRequest;
    }

    @Override
    protected GsonRequest<MajorOrderbyListData> getLoadMoreRequest(int start, Map<String, String> requestHeaders,
                                                                   Response.Listener<MajorOrderbyListData> listener, Response.ErrorListener errorListener) {
        loadDataRefreshRequest = new GsonRequest<MajorOrderbyListData>(Request.Method.GET, getAPIUrl(false),
                MajorOrderbyListData.class, requestHeaders, listener, errorListener);
        return loadDataRefreshRequest;
    }

    @Override
    protected void loadDataFromDB() {
    }

    @Override
    protected void commitAddMore(MajorOrderbyListData result) {
        // Empty pages are dropped, and the first non-empty page becomes the stored result itself.
        if (null != result && result.schools != null && result.schools.size() != 0) {
            if (null == this.result) {
                this.result = result;
            } else {
                this.result.addMore(result);
            }
        }
    }

    public static MajorOrderbyModel getInstance() {
        return ModelHolder.instance;
    }

    private static class ModelHolder {
        public static MajorOrderbyModel instance = new MajorOrderbyModel();

        private ModelHolder() {
        }

        public static void reset() {
            if (instance != null) {
                instance.cancel();
                instance.clear();
                instance = new MajorOrderbyModel();
            }
        }
    }

    public void reset() {
        ModelHolder.reset();
    }

    MajorOrderbyModel() {
    }

    /**
     * Changing the mode does not clear loaded rows, so a refresh is needed for the list to match
     * the new URL.
     */
    public void setFilter(boolean filter) {
        isFilter = filter;
        mCurrentPageIndex = 1;
    }

    /**
     * Values are read when the next URL is built and are used only while isFilter is true.
     */
    public void setFilterKey(int rankValue, int majorId) {
        this.rank_value = rankValue;
        this.major_id = majorId;
    }
}

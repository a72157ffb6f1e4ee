/*
 * Keeps college ranking lists per rank type, a numeric string, in collegerakingDataList, and
 * tracks each type's page in pageIndexes. loadData always asks for page 1. If that type already
 * has schools cached, it also queues a LoadFromCache event, which arrives before the network
 * result. loadDataMore asks for the next page and merges it into the cached list. loadingStates
 * holds the key of each request in flight: the rank type for a refresh, or the rank type plus
 * "more" for a load-more. This lets the same kind of request be skipped while one is pending.
 * Results and failures are posted as LoadDataCompletedEvent or LoadDataErrorEvent, carrying the
 * rank type and a LoadDataType.
 */
package com.lorrorex.zhiyuan.model;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataErrorEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataType;
import com.lorrorex.zhiyuan.model.base.RefreshLoadMoreModel;
import com.lorrorex.zhiyuan.model.contact.CollegeRakingConditionData.CollegeRakingCondition;
import com.lorrorex.zhiyuan.model.contact.CollegeRakingListData;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.response.UrlConstants;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollegeRakingListModel extends RefreshLoadMoreModel<CollegeRakingListData> {
    /**
     * 30 * 60 * 1000 milliseconds is 1,800,000 ms, which is 30 minutes.
     */
    private static final int REFRESH_INTERVAL_TIME = 30 * 60 * 1000;
    /**
     * Page of the most recently built URL; each rank type keeps its own counter in pageIndexes,
     * and only a refresh resets it to 1.
     */
    protected int mCurrentPageIndex = 1;
    /**
     * Maps a rank-type string to the last page number put into a URL for it.
     */
    private HashMap<String, Integer> pageIndexes = new HashMap<String, Integer>();
    public CollegeRakingCondition collegeRakingCondition;
    /**
     * Null until the first response arrives; then maps each rank-type string to its accumulated
     * list.
     */
    private HashMap<String,CollegeRakingListData> collegerakingDataList;
    private List<String> loadingStates = new ArrayList<String>();
    /**
     * Set by loadData, loadDataMore, getData, setFilterKey and isLoading (when it returns true).
     * The base-class refresh and load-more requests, which pass no key, use this value for both
     * the URL and the page counter.
     */
    private int rank_type;

    public void setCollegeRakingCondition(CollegeRakingCondition collegeRakingCondition) {
        this.collegeRakingCondition = collegeRakingCondition;
    }

    public static CollegeRakingListModel getInstance() {
        return CollegeRakingListModelHolder.instance;
    }

    CollegeRakingListModel() {
    }
    /**
     * Builds the URL with a page size of 10. For example, with key "3" stored at page 2, a
     * load-more gives page 3 and stores 3, while a refresh gives page 1 and stores 1. A key with
     * no entry counts as page 1, so its first load-more asks for page 2. A non-numeric key makes
     * Integer.parseInt throw NumberFormatException.
     */
    private String getAPIUrl(String filterKey,boolean isRefresh) {
        StringBuffer mStringBuffer = new StringBuffer();
        String pageKey = TextUtils.isEmpty(filterKey) ? String.valueOf(rank_type) : filterKey;
        int lastPage = pageIndexes.containsKey(pageKey) ? pageIndexes.get(pageKey) : 1;
        if (isRefresh){
            mCurrentPageIndex = 1;
        }else {
            mCurrentPageIndex = lastPage + 1;
        }
        // The counter moves forward before the request is sent; onLoadDataMoreError moves it back
        // if the page fails.
        pageIndexes.put(pageKey, mCurrentPageIndex);
        if (!TextUtils.isEmpty(filterKey)) {
            mStringBuffer.append(String.format(UrlConstants.collegeRankingUrl, Integer.parseInt(filterKey),mCurrentPageIndex,10));
        }else {
            mStringBuffer.append(String.format(UrlConstants.collegeRankingUrl, rank_type,mCurrentPageIndex,10));
        }
        return mStringBuffer.toString();
    }
    private String getAPIUrl(boolean isRefresh) {
        return getAPIUrl(null, isRefresh);
    }

    // Loading-state key used for a load-more request of the given rank type
    private String getLoadMoreKey(String key) {
        return key + "more";
    }

    /**
     * Clears only the base result; the per-type lists and the page counters are kept. clearData
     * empties the per-type map.
     */
    @Override
    public void clear() {
        if (result != null) {
            result.clear();
        }
    }
    public void clearData() {
        if (collegerakingDataList != null) {
            collegerakingDataList.clear();
        }
    }
    @Override
    protected void commitAddMore(CollegeRakingListData result) {
        // An empty or missing page leaves the base result unchanged.
        if (result == null || result.schools == null || result.schools.size() == 0) {
            return;
        }
        if (this.result == null) {
            this.result = result;
        } else {
            this.result.addMore(result);
        }
    }

    @Override
    public int getCurrentSize() {
        return result != null && result.schools != null ?  result.schools.size() : 0;
    }
    /**
     * Returns null until a response for this key has arrived. When the map exists, this also
     * changes rank_type, and it throws if the key is not numeric.
     */
    public CollegeRakingListData getData(String filterkey) {
        CollegeRakingListData mCollegeRakingData = null;
        if (collegerakingDataList != null) {
            rank_type = Integer.parseInt(filterkey);
            mCollegeRakingData = collegerakingDataList.get(filterkey);
        }
        return mCollegeRakingData;

    }
    protected GsonRequest<CollegeRakingListData> getDataRequest(final String rank_type,boolean isRefresh, Response.Listener<CollegeRakingListData> listener,
                                                              Response.ErrorListener errorListener) {
        return new GsonRequest<CollegeRakingListData>(Request.Method.GET, getAPIUrl(rank_type,isRefresh), CollegeRakingListData.class, null, listener, errorListener);
    }
    @Override
    protected GsonRequest<CollegeRakingListData> getLoadMoreRequest(int currentPageIndex, Map<String, String> params, Response.Listener<CollegeRakingListData> listener, Response.ErrorListener errorListener) {
        // currentPageIndex is ignored; the page comes from pageIndexes under the rank_type field.
        // The request is also stored in loadDataRefreshRequest.
        loadDataRefreshRequest = new GsonRequest<CollegeRakingListData>(Request.Method.GET, getAPIUrl(false), CollegeRakingListData.class, params, listener, errorListener);
        return loadDataRefreshRequest;
    }
    @Override
    protected GsonRequest<CollegeRakingListData> getRefreshRequest(Map<String, String> params, Response.Listener<CollegeRakingListData> listener, Response.ErrorListener errorListener) {
        loadDataRefreshRequest = new GsonRequest<CollegeRakingListData>(Request.Method.GET, getAPIUrl(true), CollegeRakingListData.class, params, listener, errorListener);
        return loadDataRefreshRequest;
    }

    @Override
    public int getTotalCount() {
        return result == null ? 0 : result.getTotalCount();
    }
    /**
     * Returns true when nothing is cached, when total is 0, or when total exceeds the loaded
     * count. For example, total 25 with 20 loaded gives true, and 20 with 20 gives false.
     */
    public boolean hasMore(String rank_type) {
        CollegeRakingListData mData = getData(rank_type);
        boolean value = (mData == null || mData.total == 0 ||mData != null&&mData.total>mData.getCurrentSize());

        return value;
    }
    @Override
    public boolean isEmpty() {
        return getCurrentSize() <= 0;
    }
    /**
     * Returns true if either a refresh or a load-more for this type is pending.
     */
    public boolean isLoading(String rank_type) {
        boolean value = false;
        if (loadingStates != null && loadingStates.size() > 0) {
            if (loadingStates.contains(rank_type) || loadingStates.contains(getLoadMoreKey(rank_type))) {
                value = true;
                this.rank_type = Integer.parseInt(rank_type);
            }
        }
        return value;
    }
    @Override
    protected void loadDataFromDB() {
    }
    public void loadData(final String rank_type) {
        loadData(rank_type, false);
    }
    public void loadData(final String rank_type, final boolean isRefresh) {
        if (!TextUtils.isEmpty(rank_type)) {
            this.rank_type = Integer.parseInt(rank_type);
            // Only a pending refresh blocks this call; a pending load-more for the same type does
            // not.
            if (loadingStates != null && loadingStates.contains(rank_type)) {
                return;
            }
            if (collegerakingDataList != null && collegerakingDataList.get(rank_type) != null && collegerakingDataList.get(rank_type).schools != null && collegerakingDataList.get(rank_type).schools.size() > 0  ) {
                // The cache event is queued as a Runnable, so it is delivered after this method
                // returns and still ahead of the network result.
                ZhiyuanApplication.b().post(new Runnable() {
                    @Override
                    public void run() {
                        onLoadDataFromCacheCompleted(rank_type);
                    }
                });
            }
            // Always requested as page 1, which resets this rank type's page counter.
            RequestManager.add(getDataRequest(rank_type,true, new Response.Listener<CollegeRakingListData>() {
                @Override
                public void onResponse(CollegeRakingListData data) {
                    onLoadDataCompleted(data, rank_type);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    onLoadDataError(rank_type, error);
                }
            }), this);
            loadingStates.add(rank_type);
        }
    }

    /**
     * Unlike loadData, this parses the key before any check, so a null or empty key throws. A
     * pending refresh or load-more for the type blocks the call.
     */
    public void loadDataMore(final String rank_type) {
        this.rank_type = Integer.parseInt(rank_type);
        if (loadingStates != null && (loadingStates.contains(rank_type) || loadingStates.contains(getLoadMoreKey(rank_type)))) {
            return;
        }
        RequestManager.add(getDataRequest(rank_type,false, new Response.Listener<CollegeRakingListData>() {
            @Override
            public void onResponse(CollegeRakingListData data) {
                onLoadDataMoreCompleted(data, rank_type);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onLoadDataMoreError(rank_type, error);
            }
        }), this);
        loadingStates.add(getLoadMoreKey(rank_type));
    }
    /**
     * Replaces the cached list for the type with the fresh page, dropping any pages merged
     * earlier.
     */
    protected void onLoadDataCompleted(CollegeRakingListData data, String rank_type) {
        loadingStates.remove(rank_type);
        if (collegerakingDataList == null) {
            collegerakingDataList = new HashMap<String, CollegeRakingListData>();
        }

        collegerakingDataList.put(rank_type, data);
        EventBus.getDefault().post(LoadDataCompletedEvent.build(rank_type, LoadDataType.Refresh));
    }
    protected void onLoadDataError(String rank_type, VolleyError error) {
        loadingStates.remove(rank_type);
        EventBus.getDefault().post(LoadDataErrorEvent.build(rank_type, LoadDataType.Refresh, error));
    }
    protected void onLoadDataFromCacheCompleted(String rank_rype) {
        EventBus.getDefault().post(LoadDataCompletedEvent.build(rank_rype, LoadDataType.LoadFromCache));
    }
    /**
     * Merges the page into the cached list for the type. If no list is cached yet, the page
     * becomes the list.
     */
    protected void onLoadDataMoreCompleted(CollegeRakingListData data, String rank_type) {
        loadingStates.remove(getLoadMoreKey(rank_type));
        CollegeRakingListData lastData = null;
        if (collegerakingDataList != null) {
            lastData = collegerakingDataList.get(rank_type);
        }
        if (lastData != null) {
            lastData.addMore(data);
        } else {
            if (collegerakingDataList == null) {
                collegerakingDataList = new HashMap<String, CollegeRakingListData>();
            }
            collegerakingDataList.put(rank_type, data);
        }
        EventBus.getDefault().post(LoadDataCompletedEvent.build(rank_type, LoadDataType.LoadMore));
    }
    /**
     * Steps the counter back so a retry asks for the same page. For example, a failure at page 3
     * leaves 2, and the next load-more requests 3 again. The counter never drops below 1.
     */
    protected void onLoadDataMoreError(String rank_type, VolleyError error) {
        loadingStates.remove(getLoadMoreKey(rank_type));
        Integer failedPage = pageIndexes.get(rank_type);
        if (failedPage != null && failedPage > 1) {
            pageIndexes.put(rank_type, failedPage - 1);
        }
        EventBus.getDefault().post(LoadDataErrorEvent.build(rank_type, LoadDataType.LoadMore, error));
    }
    /**
     * Changes only the rank type that key-less URLs use; the cached lists and counters are
     * untouched.
     */
    public void setFilterKey(int rankType) {
        rank_type = rankType;
    }

    public void reset() {
        CollegeRakingListModelHolder.reset();
    }
}

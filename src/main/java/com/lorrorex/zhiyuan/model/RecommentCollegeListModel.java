/*
 * Builds the paged request URL for the recommended-college list. It adds the caller's query params
 * to the suggest-list base URL and, after the first page, a cursor taken from the inherited
 * lastCollegeID. The model itself comes from a shared holder instance.
 */
package com.lorrorex.zhiyuan.model;

import com.lorrorex.zhiyuan.response.UrlConstants;

import java.util.HashMap;
import java.util.Map;

public class RecommentCollegeListModel extends CollegeListMode {

    /**
     * Set from outside and read only when the URL is built; null or empty means the URL gets no
     * query params.
     */
    HashMap<String, String> params;

    RecommentCollegeListModel() {
        super();
    }

    public static RecommentCollegeListModel getInstance() {
        return RecommentCollegeListModel$RecommentCollegeListModelHolder.instance;
    }

    @Override
    protected String getAPIUrl(boolean firstPage) {
        StringBuilder sb = new StringBuilder(UrlConstants.collegeSuggestListUrl);
        // Entries with a null key or value are skipped, and HashMap order is unspecified. For
        // example, {score=600} gives base+"score=600" on the first page and
        // base+"score=600&last_cid=42" on a later page when lastCollegeID is 42.
        if (params != null && !params.isEmpty()) {
            boolean isfirst = true;
            for (Map.Entry<String, String> kv : params.entrySet()) {
                if (kv.getKey() != null && kv.getValue() != null) {
                    if (!isfirst) {
                        sb.append("&");
                    }
                    sb.append(kv.getKey()).append("=").append(kv.getValue());
                    isfirst = false;
                }

            }
        }
        if (firstPage == false) {
            sb.append("&last_cid=").append(String.valueOf(lastCollegeID));
        }
        return sb.toString();
    }

    /**
     * Replaces the shared instance. This object keeps its params, so callers still holding it do
     * not see the reset.
     */
    public void reset() {
        RecommentCollegeListModel$RecommentCollegeListModelHolder.reset();
    }


    public void setQureyParams(HashMap<String, String> params) {
        this.params = params;
    }


}

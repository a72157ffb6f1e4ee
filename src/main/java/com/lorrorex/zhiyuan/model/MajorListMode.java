/*
 * Loads major lists through DetailBaseModel, with the cache key doubling as the query string
 * appended to majorListUrl, so each distinct query is stored under its own key. getRootMajor
 * builds the two top-level entries locally without a request.
 */
package com.lorrorex.zhiyuan.model;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.base.DetailBaseModel;
import com.lorrorex.zhiyuan.model.contact.Major;
import com.lorrorex.zhiyuan.model.contact.MajorListData;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.response.UrlConstants;

import java.util.ArrayList;
import java.util.List;

public class MajorListMode extends DetailBaseModel<MajorListData> {

    /**
     * e.g. key "first_level=1" requests majorListUrl + "first_level=1"; the key must already be a
     * valid, encoded query.
     */
    protected String getAPIUrl(String urlString) {
        return UrlConstants.majorListUrl + urlString;
    }

    @Override
    protected GsonRequest<MajorListData> getDataRequest(String cacheKey, Response.Listener<MajorListData> listener, Response.ErrorListener errorListener) {
        GsonRequest<MajorListData> request = new GsonRequest<>(GsonRequest.Method.GET, getAPIUrl(cacheKey), MajorListData.class, null, listener, errorListener);
        return request;
    }

    /**
     * Builds a new list on each call, with ids 1 and 2.
     */
    public List<Major> getRootMajor() {
        List<Major> majors = new ArrayList<>();
        Major major1 = new Major();
        major1.major_name = "本科专业";
        major1.major_id = 1;
        majors.add(major1);

        Major major2 = new Major();
        major2.major_name = "专科专业";
        major2.major_id = 2;
        majors.add(major2);
        return majors;
    }

    public static MajorListMode getInstance() {
        return MajorListModeHolder.instance;
    }

    public void reset() {
        MajorListModeHolder.reset();
    }

    MajorListMode() {

    }

    private static class MajorListModeHolder {
        public static MajorListMode instance = new MajorListMode();

        private MajorListModeHolder() {
        }

        public static void reset() {
            if (instance != null) {
                instance.cancel();
                instance.clear();
                instance = new MajorListMode();
            }
        }
    }
}

/*
 * Fetches the hot college queries with one GET to collegeHotQueryUrl and publishes them on the
 * default EventBus. The result goes out as a GetHotCollegeOrHotMajorEvent, the same event type the
 * hot-major model posts. Here the boolean flag is true, while the hot-major model posts false, so
 * subscribers can tell the two sources apart. Failures go out as the same event with a null list
 * and the VolleyError. The shared instance is replaced through its holder, which first cancels and
 * clears it.
 */
package com.lorrorex.zhiyuan.model;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.bean.GetHotCollegeOrHotMajorEvent;
import com.lorrorex.zhiyuan.model.base.DetailBaseModel;
import com.lorrorex.zhiyuan.model.contact.HotCollegeOrHotMajorData;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.response.UrlConstants;

import de.greenrobot.event.EventBus;

/**
 * 获取热门学校Model
 */
public class GetHotCollegeModel extends DetailBaseModel<HotCollegeOrHotMajorData> {

    public static GetHotCollegeModel getInstance() {
        return GetHotCollegeModelHolder.instance;
    }

    @Override
    protected GsonRequest<HotCollegeOrHotMajorData> getDataRequest(String id, Response.Listener<HotCollegeOrHotMajorData> listener, Response.ErrorListener errorListener) {
        return null;
    }


    public void loadData() {
        Response.Listener<HotCollegeOrHotMajorData> listener = new Response.Listener<HotCollegeOrHotMajorData>() {
            @Override
            public void onResponse(HotCollegeOrHotMajorData hotCollegeOrHotMajorData) {
                // Only the querys field is forwarded, together with the flag true.
                EventBus.getDefault().post(GetHotCollegeOrHotMajorEvent.build(hotCollegeOrHotMajorData.querys, true));
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failure sends a null list with the same true flag and attaches the error, so a
                // subscriber can tell a failed college fetch from a failed major fetch.
                EventBus.getDefault().post(GetHotCollegeOrHotMajorEvent.build(null, true, volleyError));
            }
        };
        GsonRequest<HotCollegeOrHotMajorData> request = new GsonRequest<HotCollegeOrHotMajorData>(
                Request.Method.GET, UrlConstants.collegeHotQueryUrl, HotCollegeOrHotMajorData.class, null, listener,
                errorListener);

        // The request is queued together with this model object.
        RequestManager.add(request, this);
    }

    /**
     * Replaces the shared singleton rather than resetting this object.
     */
    public void reset() {
        GetHotCollegeModelHolder.reset();
    }

    static class GetHotCollegeModelHolder {
        public static GetHotCollegeModel instance = new GetHotCollegeModel();

        private GetHotCollegeModelHolder() {
        }

        public static void reset() {
            if (instance != null) {
                // Pending work is cancelled and the data cleared before the old instance is
                // replaced.
                instance.cancel();
                instance.clear();

                instance = new GetHotCollegeModel();
            }
        }
    }
}

/*
 * Fetches the ranking filter conditions for majors and reports the outcome on the default EventBus
 * as a MajorOrderbyListDataEvent. A reply carries the response's rank_conditions and its own
 * success flag, and a network error carries null and false. Each request is tagged with the
 * provider instance, so cancel() drops only this provider's pending requests. reset() cancels,
 * empties cachedValues and replaces the holder's instance, so a reference kept from an earlier
 * getInstance() still points at the discarded object.
 */
package com.lorrorex.zhiyuan.model;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.bean.MajorOrderbyListDataEvent;
import com.lorrorex.zhiyuan.model.contact.Major;
import com.lorrorex.zhiyuan.model.contact.MajorOrderbyFilterListData;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.response.UrlConstants;

import java.util.LinkedHashMap;
import java.util.List;

import de.greenrobot.event.EventBus;

public class MajorOrderbyProvider {
    protected LinkedHashMap<String, List<Major>> cachedValues = new LinkedHashMap<String, List<Major>>(
            20);

    MajorOrderbyProvider() {
    }

    public static MajorOrderbyProvider getInstance() {
        return MajorHotModelHolder.instance;
    }

    public void cancel() {
        RequestManager.cancelAll(MajorOrderbyProvider.this);
    }

    public void clear() {
        cachedValues.clear();
    }

    protected String getAPIUrl() {
        return UrlConstants.majorRankingConditionUrl;
    }

    public void loadData() {
        // Tagging with this instance ties the request to cancel(), and so to reset().
        RequestManager.addRequest(new GsonRequest<MajorOrderbyFilterListData>(
                Request.Method.GET, UrlConstants.majorRankingConditionUrl, MajorOrderbyFilterListData.class,
                null, new Response.Listener<MajorOrderbyFilterListData>() {

            @Override
            public void onResponse(MajorOrderbyFilterListData response) {
                // The response is dereferenced without a null check, so the listener relies on
                // GsonRequest delivering a parsed object.
                EventBus.getDefault().post(
                        MajorOrderbyListDataEvent.build(response.rank_conditions,
                                response.isSeccuss()));
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure builds the same event type with no data and a false flag, so
                // subscribers handle both outcomes in one place.
                EventBus.getDefault().post(
                        MajorOrderbyListDataEvent.build(null, false));
            }
        }), MajorOrderbyProvider.this);
    }

    public void reset() {
        MajorHotModelHolder.reset();
    }

    static class MajorHotModelHolder {
        public static MajorOrderbyProvider instance = new MajorOrderbyProvider();

        private MajorHotModelHolder() {

        }

        /**
         * Pending requests are cancelled before the swap, so callbacks from the old instance
         * cannot post events after reset.
         */
        public static void reset() {
            if (instance != null) {
                instance.cancel();
                instance.clear();
                instance = new MajorOrderbyProvider();
            }
        }
    }

}

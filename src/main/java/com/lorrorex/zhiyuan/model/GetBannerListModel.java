/*
 * Fetches the home banner list with one GET to bannerListUrl and publishes the outcome on the
 * default EventBus as a HomeBannerListEvent. A success event carries the parsed list, and a
 * failure event carries the VolleyError. The base-class request hook returns null, so loading goes
 * only through loadData. The shared instance lives in a holder that cancels and clears it before
 * replacing it.
 */
package com.lorrorex.zhiyuan.model;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.bean.HomeBannerListEvent;
import com.lorrorex.zhiyuan.model.base.DetailBaseModel;
import com.lorrorex.zhiyuan.model.contact.BannerList;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.response.UrlConstants;

import de.greenrobot.event.EventBus;

/**
 * 获取横幅Model
 */
public class GetBannerListModel extends DetailBaseModel<BannerList> {

    public static GetBannerListModel getInstance() {
        return GetBannerListModelHolder.instance;
    }

    /**
     * Returns null because this model builds its request in loadData instead.
     */
    @Override
    protected GsonRequest<BannerList> getDataRequest(String id, Response.Listener<BannerList> listener, Response.ErrorListener errorListener) {
        return null;
    }

    public void loadData() {
        Response.Listener<BannerList> listener = new Response.Listener<BannerList>() {
            @Override
            public void onResponse(BannerList bannerList) {
                // Listeners receive the parsed list unchanged and do not store it in the model.
                EventBus.getDefault().post(HomeBannerListEvent.build(bannerList));
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                EventBus.getDefault().post(HomeBannerListEvent.buildError(volleyError));
            }
        };
        // No parameters are sent; the fixed URL is the whole query.
        GsonRequest<BannerList> request = new GsonRequest<BannerList>(
                Request.Method.GET, UrlConstants.bannerListUrl, BannerList.class, null, listener,
                errorListener);

        // The request is queued together with this model object.
        RequestManager.add(request, this);
    }

    /**
     * Although this is an instance method, it replaces the shared singleton, so the object it is
     * called on is discarded rather than reset.
     */
    public void reset() {
        GetBannerListModelHolder.reset();
    }

    static class GetBannerListModelHolder {
        public static GetBannerListModel instance = new GetBannerListModel();

        private GetBannerListModelHolder() {
        }

        public static void reset() {
            if (instance != null) {
                // Pending work is cancelled and the data cleared before the swap, so the discarded
                // instance keeps no state behind.
                instance.cancel();
                instance.clear();

                instance = new GetBannerListModel();
            }
        }
    }
}

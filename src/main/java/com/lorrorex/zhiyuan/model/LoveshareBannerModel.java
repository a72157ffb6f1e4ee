/*
 * Fetches banner data from the hot-topics URL and reports the result through the default EventBus
 * rather than returning it. A successful response is posted wrapped in a LoveshareBannerEvent, and
 * an error posts an event built from null, so subscribers must handle a null payload. The shared
 * instance lives in ReferralsBannerModelHolder. Both getDataRequest and loadBannerData queue the
 * request with RequestManager tagged with this model; only getDataRequest returns it.
 */
package com.lorrorex.zhiyuan.model;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.bean.LoveshareBannerEvent;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.model.base.DetailBaseModel;
import com.lorrorex.zhiyuan.model.contact.LoveshareBannerData;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;

import de.greenrobot.event.EventBus;

public class LoveshareBannerModel extends DetailBaseModel<LoveshareBannerData> {
    LoveshareBannerModel() {
    }

    public static LoveshareBannerModel getInstance() {
        return ReferralsBannerModelHolder.instance;
    }

    public static void reset() {
        ReferralsBannerModelHolder.reset();
    }

    @Override
    protected GsonRequest<LoveshareBannerData> getDataRequest(String id, final Response.Listener<LoveshareBannerData> responseListener,
                                                              final Response.ErrorListener errorListener) {
        // Neither the id nor the listeners passed in affect this request; its outcome goes to the
        // EventBus listeners built here.
        GsonRequest<LoveshareBannerData> loadDataRequest = new GsonRequest<LoveshareBannerData>(Request.Method.GET, UrlConstants.hotTopicsUrl, LoveshareBannerData.class,
                null, new Response.Listener<LoveshareBannerData>() {
            @Override
            public void onResponse(LoveshareBannerData response) {
                EventBus.getDefault().post(LoveshareBannerEvent.build(response));

            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // An event built from null is how subscribers tell a failure from a
                        // success.
                        EventBus.getDefault().post(LoveshareBannerEvent.build(null));
                    }
                });

        // The request is queued here, inside the factory method, before it is handed back to the
        // caller.
        RequestManager.addRequest(loadDataRequest, this);
        return loadDataRequest;
    }

    /**
     * 加载资讯banner的图片数据
     */
    public void loadBannerData() {
        // Same request and event handling as getDataRequest, queued directly without going through
        // the base class.
        GsonRequest<LoveshareBannerData> loadDataRequest = new GsonRequest<LoveshareBannerData>(Request.Method.GET, UrlConstants.hotTopicsUrl, LoveshareBannerData.class,
                null, new Response.Listener<LoveshareBannerData>() {
            @Override
            public void onResponse(LoveshareBannerData response) {
                EventBus.getDefault().post(LoveshareBannerEvent.build(response));

            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        EventBus.getDefault().post(LoveshareBannerEvent.build(null));
                    }
                });

        RequestManager.addRequest(loadDataRequest, this);
    }

}

/*
 * Fetches banner data from a fixed URL and reports the result through EventBus as a
 * ReferralsBannerEvent. A failed request posts the event with a null payload, so subscribers must
 * treat null as an error. It has two entry points: getDataRequest, which is used by the base
 * model's flow, and loadBannerData, which sends the same request directly. Both register the
 * request with RequestManager under this model.
 */
package com.lorrorex.zhiyuan.model;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.bean.ReferralsBannerEvent;
import com.lorrorex.zhiyuan.model.base.DetailBaseModel;
import com.lorrorex.zhiyuan.model.contact.BannerData;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.response.UrlConstants;

import de.greenrobot.event.EventBus;

public class ReferralsBannerModel extends DetailBaseModel<BannerData> {

    ReferralsBannerModel() {
        super();
    }

    public static ReferralsBannerModel getInstance() {
        return ReferralsBannerModel$ReferralsBannerModelHolder.instance;
    }

    public static void reset(){
        ReferralsBannerModel$ReferralsBannerModelHolder.reset();
    }

    // The given listeners are not used: results are posted as events and the request is queued here.
    @Override
    protected GsonRequest<BannerData> getDataRequest(final String cacheKey, Response.Listener<BannerData> listener, Response.ErrorListener errorListener) {
        GsonRequest<BannerData> dataRequest =
                new GsonRequest<BannerData>(Request.Method.GET, UrlConstants.consultRecommendUrl, BannerData.class, null,
                        new Response.Listener<BannerData>() {
                            @Override
                            public void onResponse(BannerData response) {
                                // Subscribers get the parsed response, which is not stored in this
                                // model's cache here.
                                EventBus.getDefault().post(ReferralsBannerEvent.build(response));
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // The VolleyError detail is dropped; only the null payload reaches
                                // subscribers.
                                EventBus.getDefault().post(ReferralsBannerEvent.build(null));
                            }
                        });
        // The request is queued here before it is returned to the caller.
        RequestManager.addRequest(dataRequest, this);
        return dataRequest;
    }

    /**
     * Skips the base model completely: there is no cache key, no cache check, and each call sends
     * a new request whose outcome arrives only as a ReferralsBannerEvent.
     */
    public void loadBannerData(){
        RequestManager.addRequest(new GsonRequest<BannerData>(Request.Method.GET, UrlConstants.consultRecommendUrl, BannerData.class, null,
                new Response.Listener<BannerData>() {
                    @Override
                    public void onResponse(BannerData response) {
                        EventBus.getDefault().post(ReferralsBannerEvent.build(response));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        EventBus.getDefault().post(ReferralsBannerEvent.build(null));
                    }
                }),this);

    }


}

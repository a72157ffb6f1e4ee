/*
 * Fetches the college ranking filter conditions with one GET request and reports the outcome over
 * the default EventBus instead of returning it. The shared instance is held in
 * CollegeRakingConditionModelHolder, so reset can swap it for a new one.
 */
package com.lorrorex.zhiyuan.model;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.bean.CollegeRakingConditionEvent;
import com.lorrorex.zhiyuan.model.base.DetailBaseModel;
import com.lorrorex.zhiyuan.model.contact.CollegeRakingConditionData;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.response.UrlConstants;

import de.greenrobot.event.EventBus;

public class CollegeRakingConditionModel extends DetailBaseModel<CollegeRakingConditionData> {

    public static CollegeRakingConditionModel getInstance() {
        return CollegeRakingConditionModelHolder.instance;
    }

    @Override
    protected GsonRequest<CollegeRakingConditionData> getDataRequest(final String mCollegeID, Response.Listener<CollegeRakingConditionData> listener, Response.ErrorListener errorListener) {
        return null;
    }

    /**
     * Each call sends a new request; calls are not de-duplicated. Both outcomes reach subscribers
     * only as CollegeRakingConditionEvent, either built from the data or built from the
     * VolleyError.
     */
    public void loadData(){
        GsonRequest<CollegeRakingConditionData> mRequest = new GsonRequest<CollegeRakingConditionData>(Request.Method.GET, UrlConstants.collegeRankingConditionUrl, CollegeRakingConditionData.class, null, new Response.Listener<CollegeRakingConditionData>() {
            @Override
            public void onResponse(CollegeRakingConditionData data) {
                EventBus.getDefault().post(CollegeRakingConditionEvent.build(data));
             }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(CollegeRakingConditionEvent.buildError(error));
            }
        });
        // The request is registered with this model as its second argument, next to the requests
        // that reset's cancel call is meant to cover.
        RequestManager.add(mRequest, this);
    }

    /**
     * Replaces the shared instance, so an object already obtained from getInstance stays the old,
     * cleared model.
     */
    public void reset() {
        CollegeRakingConditionModelHolder.reset();
    }

}

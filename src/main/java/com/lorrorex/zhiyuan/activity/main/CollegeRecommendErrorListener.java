/*
 * Turns a failed Volley request for college recommendation data into a LoadDataErrorEvent on the
 * default EventBus. The event carries the RecommendIntroActivity's event key and the LoadFromCache
 * load type.
 */
package com.lorrorex.zhiyuan.activity.main;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.model.base.LoadDataErrorEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataType;

import de.greenrobot.event.EventBus;

class CollegeRecommendErrorListener implements Response.ErrorListener {

    final RecommendIntroActivity activity;

    CollegeRecommendErrorListener(RecommendIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LoadDataErrorEvent event = LoadDataErrorEvent.build(activity.getEventKey(), LoadDataType.LoadFromCache, error);
        EventBus.getDefault().post(event);
    }
}

/*
 * Receives the parsed college recommendation explanation from Volley, stores it in
 * RecommendIntroActivity's static explainData, then posts a Refresh LoadDataCompletedEvent keyed
 * by the activity's event key.
 */
package com.lorrorex.zhiyuan.activity.main;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataType;
import com.lorrorex.zhiyuan.model.contact.CollegeRecommendExplainData;

import de.greenrobot.event.EventBus;

class CollegeRecommendListener implements Response.Listener<CollegeRecommendExplainData> {

    final RecommendIntroActivity activity;

    CollegeRecommendListener(RecommendIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(CollegeRecommendExplainData response) {
        handleData(response);
    }

    public void handleData(CollegeRecommendExplainData explainData) {
        // Stored before the event is posted so that anything reading explainData when the event
        // arrives sees the new response; the field is static, so it is shared by every
        // RecommendIntroActivity instance.
        RecommendIntroActivity.explainData = explainData;
        LoadDataCompletedEvent event = LoadDataCompletedEvent.build(activity.getEventKey(), LoadDataType.Refresh);
        EventBus.getDefault().post(event);
    }
}

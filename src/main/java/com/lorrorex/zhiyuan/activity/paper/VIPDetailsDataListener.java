/*
 * Receives the loaded VIP details and stores them on the activity. It then posts a completion
 * event under the activity's event key, so the update reaches the page through its EventBus
 * handler rather than through a direct call.
 */
package com.lorrorex.zhiyuan.activity.paper;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataType;
import com.lorrorex.zhiyuan.model.contact.VIPServicesDetailsPageData;

import de.greenrobot.event.EventBus;

class VIPDetailsDataListener implements Response.Listener<VIPServicesDetailsPageData> {
    final VIPDetailsPageActivity activity;

    VIPDetailsDataListener(VIPDetailsPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(VIPServicesDetailsPageData response) {
        this.onDataLoaded(response);
    }

    public void onDataLoaded(VIPServicesDetailsPageData data) {
        this.activity.productData = data;
        EventBus.getDefault().post(LoadDataCompletedEvent.build(this.activity.getEventKey(), LoadDataType.Refresh));
    }
}

/*
 * Reports a failed VIP details request by posting an error event under the activity's event key,
 * tagged LoadFromCache; the activity then chooses a no-network or a generic error view.
 */
package com.lorrorex.zhiyuan.activity.paper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.model.base.LoadDataErrorEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataType;

import de.greenrobot.event.EventBus;

class VIPDetailsErrorListener implements Response.ErrorListener {
    final VIPDetailsPageActivity activity;

    VIPDetailsErrorListener(VIPDetailsPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        EventBus.getDefault().post(LoadDataErrorEvent.build(this.activity.getEventKey(), LoadDataType.LoadFromCache, error));
    }
}

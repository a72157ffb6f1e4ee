/*
 * Handles a failed existing-order request by hiding the loading dialog and showing a no-network
 * toast, unless the activity is gone or finishing.
 */
package com.lorrorex.zhiyuan.activity.pay;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ExistOrderErrorListener implements Response.ErrorListener {

    final ProductPayActivity activity;

    ExistOrderErrorListener(ProductPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.showNetworkError();
    }
}

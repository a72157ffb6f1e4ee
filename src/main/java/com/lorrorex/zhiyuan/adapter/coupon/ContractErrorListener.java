/*
 * Error callback for the server-time request; a failure triggers nothing, so no toast or
 * navigation follows.
 */
package com.lorrorex.zhiyuan.adapter.coupon;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ContractErrorListener implements Response.ErrorListener {

    final CouponListAdapter adapter;

    ContractErrorListener(CouponListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}

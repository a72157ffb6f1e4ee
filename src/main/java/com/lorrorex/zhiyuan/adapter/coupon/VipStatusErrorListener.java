/*
 * Reports a failed VIP status request by posting, on the default EventBus, a
 * UseCouponsVipStatusEvent built with a null status and a null coupon, which the successful path
 * does not send as its status.
 */
package com.lorrorex.zhiyuan.adapter.coupon;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.bean.UseCouponsVipStatusEvent;

import de.greenrobot.event.EventBus;

class VipStatusErrorListener implements Response.ErrorListener {

    final CouponListAdapter adapter;

    VipStatusErrorListener(CouponListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        UseCouponsVipStatusEvent useCouponsVipStatusEvent = UseCouponsVipStatusEvent.build(null,null);
        EventBus.getDefault().post(useCouponsVipStatusEvent);
    }
}

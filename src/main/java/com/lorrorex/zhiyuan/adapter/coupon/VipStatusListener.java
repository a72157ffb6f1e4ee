/*
 * Receives a successful VIP status response and posts it on the default EventBus as a
 * UseCouponsVipStatusEvent, paired with the adapter's selected coupon at that moment.
 */
package com.lorrorex.zhiyuan.adapter.coupon;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.bean.UseCouponsVipStatusEvent;
import com.lorrorex.zhiyuan.model.contact.VipReportStatusModel;

import de.greenrobot.event.EventBus;

class VipStatusListener implements Response.Listener {
    final CouponListAdapter adapter;

    VipStatusListener(CouponListAdapter adapter) {
        this.adapter = adapter;
    }

    public void onVipStatusReceived(VipReportStatusModel statusModel) {
        UseCouponsVipStatusEvent useCouponsVipStatusEvent = UseCouponsVipStatusEvent.build(statusModel,adapter.selectedCoupon);
        EventBus.getDefault().post(useCouponsVipStatusEvent);
    }

    @Override
    public void onResponse(Object response) {
        // The cast matches the VipReportStatusModel class that requestVipStatus gives its request.
        onVipStatusReceived((VipReportStatusModel)response);
    }
}

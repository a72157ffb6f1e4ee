/*
 * Runnable that WxPayHandler posts from pay.
 */
package com.lorrorex.zhiyuan.fragment.pay.wxpay;

import com.lorrorex.zhiyuan.fragment.pay.PayMode;
import com.lorrorex.zhiyuan.fragment.pay.PayResultInfo;
import com.lorrorex.zhiyuan.fragment.pay.PayResultStatus;

import de.greenrobot.event.EventBus;

/**
 * Delivers the unpaid WeChat outcome as a PayResultInfo event on the default EventBus.
 */
class WxPayResultRunnable implements Runnable {

    final WxPayHandler handler;

    WxPayResultRunnable(WxPayHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // Always FAIL with null data; the handler's name is read when this runs, not when the
        // runnable was built.
        EventBus.getDefault().post(
                PayResultInfo.create(PayResultStatus.FAIL, PayMode.WxPay, null, handler.name));
    }
}

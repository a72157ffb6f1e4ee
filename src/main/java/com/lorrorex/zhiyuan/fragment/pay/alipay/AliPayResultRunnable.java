/*
 * Run on the application handler after a payment attempt, it publishes one PayResultInfo carrying
 * the status, the AliPay mode, the result data and the handler's name on the default EventBus.
 */
package com.lorrorex.zhiyuan.fragment.pay.alipay;

import com.lorrorex.zhiyuan.fragment.pay.PayMode;
import com.lorrorex.zhiyuan.fragment.pay.PayResultInfo;
import com.lorrorex.zhiyuan.fragment.pay.PayResultStatus;

import de.greenrobot.event.EventBus;

class AliPayResultRunnable implements Runnable {

    final AliPayRunnable runnable;

    final PayResultStatus status;

    /**
     * Null unless the status is SUCCESS or CONFIRMING.
     */
    final String data;

    AliPayResultRunnable(AliPayRunnable runnable,PayResultStatus status,String data) {
        this.runnable = runnable;
        this.status = status;
        this.data = data;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(
                PayResultInfo.create(status,PayMode.AliPay,data,runnable.handler.name));
    }
}

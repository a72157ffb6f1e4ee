/*
 * Does one Alipay payment on the worker thread started by AliPayHandler.pay: it calls PayTask.pay
 * with the order string, parses the reply with AliPayResult, maps its status code to a
 * PayResultStatus and posts an AliPayResultRunnable to the application handler. Each run posts one
 * result.
 */
package com.lorrorex.zhiyuan.fragment.pay.alipay;

import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.fragment.pay.PayResultStatus;
import com.lorrorex.zhiyuan.util.Logger;

class AliPayRunnable implements Runnable {

    final AliPayHandler handler;

    final String payInfo;

    AliPayRunnable(AliPayHandler handler,String payInfo) {
        this.handler = handler;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        PayResultStatus status = null;
        String resultData = null;
        String resultInfo = null;
        // Missing activity or empty order string fails at once, without calling the SDK.
        if (handler.activity == null || TextUtils.isEmpty(payInfo)) {
            status = PayResultStatus.FAIL;
        } else {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(handler.activity);

            if (payInfo != null && alipay != null) {
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo, true);

                Logger.d("AliPay", "result==" + result);
                AliPayResult payResult = new AliPayResult(result);

                // 处理quick_pay_api支付完成后同步返回的的未验签支付信息
                resultInfo = payResult.getMemo();
                Logger.d("AliPay", "resultInfo==" + resultInfo);
                // 9000 支付成功
                // 8000 订单处理中
                // 6001 取消支付
                // 其他 支付失败
                String resultStatus = payResult.getResultStatus();
                // TextUtils.equals treats a null status as unequal, so a missing code falls
                // through to FAIL.
                if (TextUtils.equals(resultStatus, "9000")) {
                    status = PayResultStatus.SUCCESS;
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    status = PayResultStatus.CONFIRMING;
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    status = PayResultStatus.CANCEL;
                } else {
                    status = PayResultStatus.FAIL;
                }
            }
        }

        // Only success and confirming carry the memo as data; cancel and fail send null.
        if (status == PayResultStatus.SUCCESS || status == PayResultStatus.CONFIRMING) {
            resultData = resultInfo;
        }

        // The event is handed to the application handler instead of being posted from this worker
        // thread.
        ZhiyuanApplication.getHandler().post(new AliPayResultRunnable(this,status,resultData));
    }

}

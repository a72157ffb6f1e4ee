/*
 * Implements the WeChat choice of PayHandler without calling WeChat: pay logs the prepay id when
 * given WxPayOrderInfo, then posts WxPayResultRunnable to the application handler, which reports a
 * failed result over EventBus.
 */
package com.lorrorex.zhiyuan.fragment.pay.wxpay;

import android.app.Activity;

import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.fragment.pay.PayHandler;
import com.lorrorex.zhiyuan.fragment.pay.PayRequestParams;
import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.util.Logger;

/**
 * @Description : 类的描述： 微信支付接口。应用没有接入微信支付 SDK，无法调起微信，支付一律以失败（未付款）结束。
 */
public class WxPayHandler implements PayHandler {

    /**
     * getName returns this, and WxPayResultRunnable puts it in the result event.
     */
    String name;

    Activity activity;

    public WxPayHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * 微信支付要求的时间戳（秒）
     */
    public static long currentTimeStamp() {
        // Integer division drops the milliseconds, e.g. 5999 ms gives 5.
        return System.currentTimeMillis() / 1000;
    }

    @Override
    public void pay(PayRequestParams request) {
        if (request instanceof WxPayOrderInfo) {
            Logger.d("WxPay", "prepayId==" + ((WxPayOrderInfo) request).getPrepayId());
        }
        // 没有微信支付 SDK：结果与支付宝一样经主线程以 PayResultInfo 事件返回，状态为失败
        ZhiyuanApplication.getHandler().post(new WxPayResultRunnable(this));
    }

    /**
     * 是否安装了微信
     */
    @Override
    public boolean isAvailable() {
        // False when no activity was given, without asking AppUtils.
        return activity != null && AppUtils.isWeChatInstalled(activity);
    }

    @Override
    public String getName() {
        return name;
    }
}

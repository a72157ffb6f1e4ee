/*
 * Maps a PayMode to a new handler bound to the given activity.
 */
package com.lorrorex.zhiyuan.fragment.pay;

import android.app.Activity;

import com.lorrorex.zhiyuan.fragment.pay.alipay.AliPayHandler;
import com.lorrorex.zhiyuan.fragment.pay.wxpay.WxPayHandler;

/**
 * 按支付方式创建第三方支付接口；余额支付没有第三方接口，返回 null
 */
public class PayHandlerFactory {

    public static PayHandler createHandler(PayMode mode, Activity activity) {
        switch (mode) {
            case AliPay:
                return new AliPayHandler(activity);
            case WxPay:
                return new WxPayHandler(activity);
            // Account, and any mode added later without a case, gets null, so callers must check
            // for null before calling pay.
            default:
                return null;
        }
    }
}

/*
 * WeChat payment parameters passed to PayHandler.pay; WxPayHandler reads only the prepay id, for
 * logging.
 */
package com.lorrorex.zhiyuan.fragment.pay.wxpay;

import com.lorrorex.zhiyuan.fragment.pay.PayRequestParams;

/**
 * @Description : 类的描述： 微信支付参数
 */
public class WxPayOrderInfo extends PayRequestParams {

    private String prepayId;

    /**
     * Kept as a string, whereas WxPayHandler.currentTimeStamp gives seconds as a long.
     */
    private String timeStamp;

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}

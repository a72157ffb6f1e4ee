/*
 * Holds the server-built Alipay order and assembles the string handed to Alipay from its parameter
 * string and signature.
 */
package com.lorrorex.zhiyuan.fragment.pay.alipay;

import android.text.TextUtils;

/**
 * @Description : 类的描述： 服务器预下单返回的支付宝订单，参数串加上签名即为交给支付宝的订单信息
 */
public class AlipayOrderInfo extends AliPayParams {

    /**
     * 服务器拼好的订单参数串
     */
    private String params;

    /**
     * 服务器对参数串的签名
     */
    private String sign;

    public void setTradeNo(String tradeNo) {
        // The trade number is kept as the parent's order id.
        setOrderId(tradeNo);
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * 参数串 + &sign="签名"&sign_type="RSA"；没有参数串时为空
     */
    @Override
    public String getPayInfo() {
        // With no params the parent's pay info is used; with params but no sign the params are
        // returned alone.
        if (TextUtils.isEmpty(params)) {
            return super.getPayInfo();
        }
        if (TextUtils.isEmpty(sign)) {
            return params;
        }
        // For params a=1 and sign xyz this gives a=1&sign="xyz"&sign_type="RSA".
        return params + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
    }
}

/*
 * Common contract the fragment calls to start any third-party payment.
 */
package com.lorrorex.zhiyuan.fragment.pay;

/**
 * 第三方支付接口，结果以 PayResultInfo 事件返回
 */
public interface PayHandler {

    void pay(PayRequestParams request);

    boolean isAvailable();

    String getName();
}

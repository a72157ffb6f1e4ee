package com.lorrorex.zhiyuan.fragment.pay;

/**
 * 第三方支付请求参数的基类
 */
public class PayRequestParams {
}

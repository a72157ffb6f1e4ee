/*
 * ProductPayFragment's buyMode; PayChannelCheckHandler recalculates nothing when it is
 * BUY_MODE_INVALID.
 */
package com.lorrorex.zhiyuan.fragment.pay;

/**
 * 购买方式：按商品 id 下单，或支付已有订单
 */
public enum PayBuyMode {
    BUY_MODE_PRODUCT_ID,
    BUY_MODE_ORDER_ID,
    BUY_MODE_INVALID
}

/*
 * Carries a newly created order over EventBus; create is the one place that fills the three public
 * fields, which subscribers then read directly.
 */
package com.lorrorex.zhiyuan.fragment.pay;

/**
 * 订单创建事件（EventBus）：商品 id、服务器交易号和商品类型
 */
public class PayEvent {

    public String productId;

    public String serverTradeNo;

    public String productType;

    public static PayEvent create(String productId, String serverTradeNo, String productType) {
        PayEvent event = new PayEvent();
        event.productId = productId;
        event.serverTradeNo = serverTradeNo;
        event.productType = productType;
        return event;
    }
}

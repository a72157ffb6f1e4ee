/*
 * Wraps the single order returned by the order detail response.
 */
package com.lorrorex.zhiyuan.model.contact;

/**
 * 订单详情
 */
public class MyOrderDetail extends ContractBase {
    public MyOrder order_detail;
}

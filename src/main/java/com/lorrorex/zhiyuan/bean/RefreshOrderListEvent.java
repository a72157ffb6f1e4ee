package com.lorrorex.zhiyuan.bean;

/**
 * 刷新订单列表事件
 * 
 */
public class RefreshOrderListEvent extends BaseEvent {
}

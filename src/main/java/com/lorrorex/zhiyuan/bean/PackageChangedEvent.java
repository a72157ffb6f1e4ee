package com.lorrorex.zhiyuan.bean;

/**
 * 商品变更事件
 * 
 */
public class PackageChangedEvent extends BaseEvent {
}

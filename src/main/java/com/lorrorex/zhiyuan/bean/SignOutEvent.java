package com.lorrorex.zhiyuan.bean;

/**
 * 登出事件
 * 
 */
public class SignOutEvent extends BaseEvent {
}

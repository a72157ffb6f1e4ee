package com.lorrorex.zhiyuan.bean;

// 注册成功
public class RegisterSuccessEvent extends BaseEvent {
}

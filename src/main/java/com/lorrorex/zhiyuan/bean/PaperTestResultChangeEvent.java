package com.lorrorex.zhiyuan.bean;

/**
 * 模考成绩分析界面tab变更事件
 */
public class PaperTestResultChangeEvent extends BaseEvent {
}

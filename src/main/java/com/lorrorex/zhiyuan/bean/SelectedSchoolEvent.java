package com.lorrorex.zhiyuan.bean;

/**
 * 选择了某个学校事件(没有择校的情况转换)
 * 
 */
public class SelectedSchoolEvent extends BaseEvent {
}

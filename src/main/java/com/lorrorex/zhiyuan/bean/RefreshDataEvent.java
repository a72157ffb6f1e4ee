/*
 * Carries nothing but its event key, which build writes directly into the inherited field.
 */
package com.lorrorex.zhiyuan.bean;

/**
 * 刷新所有数据事件(比如：登录，登出等)
 * 
 */
public class RefreshDataEvent extends BaseEvent {

    public static RefreshDataEvent build(String eventKey) {
        RefreshDataEvent refreshDataEvent = new RefreshDataEvent();
        refreshDataEvent.eventKey = eventKey;

        return refreshDataEvent;
    }
}

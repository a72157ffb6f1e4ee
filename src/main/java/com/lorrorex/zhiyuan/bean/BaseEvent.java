/*
 * Holds one public, mutable eventKey that every subclass inherits; it stays null until set.
 */
package com.lorrorex.zhiyuan.bean;

/**
 * 所有 EventBus 事件的父类：eventKey 标明事件属于哪个页面或 model
 */
public class BaseEvent {

    public String eventKey;

    public String getEventKey() {
        return eventKey;
    }

    public void setEventKey(String eventKey) {
        this.eventKey = eventKey;
    }
}

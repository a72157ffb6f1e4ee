/*
 * Reports a profile change in one of two shapes: a key-value pair, or a score-changed flag. Each
 * build overload fills only its own fields, leaving the others null or false.
 */
package com.lorrorex.zhiyuan.bean;

/**
 * 用户资料改变事件
 * 
 */
public class UserInfoChangedEvent extends BaseEvent {

    public String key;
    public String value;

    public boolean isScoreChanged;

    public static UserInfoChangedEvent build(String key, String value) {
        UserInfoChangedEvent event = new UserInfoChangedEvent();
        event.key = key;
        event.value = value;
        return event;
    }

    public static UserInfoChangedEvent build(boolean isScoreChanged) {
        UserInfoChangedEvent event = new UserInfoChangedEvent();
        event.isScoreChanged = isScoreChanged;
        return event;
    }
}

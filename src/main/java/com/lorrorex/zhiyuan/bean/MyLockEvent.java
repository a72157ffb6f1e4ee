/*
 * Carries MyLockData under an event key; build assigns the inherited eventKey field directly and
 * stores the data reference as given.
 */
package com.lorrorex.zhiyuan.bean;

import com.lorrorex.zhiyuan.model.contact.MyLockData;

public class MyLockEvent extends BaseEvent {
    public MyLockData data;

    public static MyLockEvent build(MyLockData data, String eventKey) {
        MyLockEvent event = new MyLockEvent();
        event.data = data;
        event.eventKey = eventKey;
        return event;
    }
}

/*
 * Carries payment result data under an event key, both set by build.
 */
package com.lorrorex.zhiyuan.bean;

import com.lorrorex.zhiyuan.model.contact.MyLockPayFinishedData;

public class MyLockPayFinishedEvent extends BaseEvent {
    public MyLockPayFinishedData data;
    /**
     * build never sets error, so it stays null unless a caller assigns the public field afterward.
     */
    public Exception error;

    public static MyLockPayFinishedEvent build(MyLockPayFinishedData data, String eventKey) {
        MyLockPayFinishedEvent event = new MyLockPayFinishedEvent();
        event.data = data;
        event.eventKey = eventKey;
        return event;
    }
}

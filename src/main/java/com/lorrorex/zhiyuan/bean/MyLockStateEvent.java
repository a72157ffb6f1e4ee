/*
 * Carries a locked flag; the two build overloads differ only in whether the event key is also set.
 */
package com.lorrorex.zhiyuan.bean;

public class MyLockStateEvent extends BaseEvent {

    /**
     * Leaves eventKey at whatever BaseEvent starts it with.
     */
    public static MyLockStateEvent build(boolean locked) {
        MyLockStateEvent event = new MyLockStateEvent();
        event.lock = locked;
        return event;
    }

    public static MyLockStateEvent build(boolean locked, String eventKey) {
        MyLockStateEvent event = new MyLockStateEvent();
        event.lock = locked;
        event.eventKey = eventKey;
        return event;
    }

    public boolean lock;
}

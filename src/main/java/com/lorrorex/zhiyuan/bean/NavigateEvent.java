/*
 * Asks for navigation to one of the three destinations named by ActionType, under an event key set
 * by build.
 */
package com.lorrorex.zhiyuan.bean;

/**
 * 外部界面导航事件
 * 
 */
public class NavigateEvent extends BaseEvent {

    /**
     * Private, so build is the only way to create one.
     */
    private NavigateEvent() {

    }

    public enum ActionType {
        Task, AllCourse, Setting;
    }

    public static NavigateEvent build(String eventKey, ActionType type) {
        NavigateEvent event = new NavigateEvent();
        event.eventKey = eventKey;
        event.type = type;
        return event;

    }

    public ActionType type;
}

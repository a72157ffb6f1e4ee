/*
 * Carries a list of school names; build assigns the inherited eventKey field directly and stores
 * the list reference.
 */
package com.lorrorex.zhiyuan.bean;

import java.util.List;

/**
 * 加载省份的院校列表完毕通知
 * 
 */
public class LoadSchoolEvent extends BaseEvent {
    /**
     * Holds the caller's list reference as given; build neither copies nor checks it, so a null
     * list stays null.
     */
    public List<String> schools;

    public static LoadSchoolEvent build(String eventKey, List<String> schools) {
        LoadSchoolEvent event = new LoadSchoolEvent();
        event.eventKey = eventKey;
        event.schools = schools;
        return event;
    }
}

/*
 * Failure event with no payload; build only stamps the given event key through setEventKey, so
 * receivers can tell sources apart.
 */
package com.lorrorex.zhiyuan.bean;

public class LoadNewsTagsErrorEvent extends BaseEvent {
    public static LoadNewsTagsErrorEvent build(String eventKey) {
        LoadNewsTagsErrorEvent errorEvent = new LoadNewsTagsErrorEvent();
        errorEvent.setEventKey(eventKey);
        
        return errorEvent;
    }
}

/*
 * Signals that main data for one teacher has finished loading; build records only the teacher id
 * and does not set an event key.
 */
package com.lorrorex.zhiyuan.bean;

public class LoadTeacherMainDataCompletedEvent extends BaseEvent {
    public int teacherId;

    public static LoadTeacherMainDataCompletedEvent build(int teacherId) {
        LoadTeacherMainDataCompletedEvent loadTeacherMainDataCompletedEvent = new LoadTeacherMainDataCompletedEvent();

        loadTeacherMainDataCompletedEvent.teacherId = teacherId;

        return loadTeacherMainDataCompletedEvent;
    }
}

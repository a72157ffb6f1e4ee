/*
 * Signals that Rt data for one teacher has finished loading, identified only by teacherId; build
 * sets no event key, so receivers match on the id.
 */
package com.lorrorex.zhiyuan.bean;

public class LoadTeacherRtDataCompletedEvent extends BaseEvent {
    public int teacherId;

    public static LoadTeacherRtDataCompletedEvent build(int teacherId) {
        LoadTeacherRtDataCompletedEvent loadTeacherRtDataCompletedEvent = new LoadTeacherRtDataCompletedEvent();

        loadTeacherRtDataCompletedEvent.teacherId = teacherId;

        return loadTeacherRtDataCompletedEvent;
    }
}

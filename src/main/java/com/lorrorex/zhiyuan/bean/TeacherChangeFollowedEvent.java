/*
 * Pairs a Teacher with its new followed flag; build sets both and leaves eventKey untouched, and a
 * null teacher is stored as is.
 */
package com.lorrorex.zhiyuan.bean;

import com.lorrorex.zhiyuan.model.contact.Teacher;

/**
 * 老师关注状态变更
 * 
 */
public class TeacherChangeFollowedEvent extends BaseEvent {
    public Teacher teacher;
    public boolean followed;

    public static TeacherChangeFollowedEvent build(Teacher teacher, boolean followed) {
        TeacherChangeFollowedEvent followedEvent = new TeacherChangeFollowedEvent();
        followedEvent.teacher = teacher;
        followedEvent.followed = followed;
        return followedEvent;
    }
}

/*
 * Pairs a Major with its new followed flag, both set by build; no event key is set.
 */
package com.lorrorex.zhiyuan.bean;

import com.lorrorex.zhiyuan.model.contact.Major;

/**
 * 专业下课信息关注状态变更
 * 
 */
public class MajorChangeFollowedEvent extends BaseEvent {
    public Major major;

    public boolean followed;

    /**
     * The parameter named teacher is stored into the major field.
     */
    public static MajorChangeFollowedEvent build(Major teacher, boolean followed) {
        MajorChangeFollowedEvent event = new MajorChangeFollowedEvent();
        event.major = teacher;
        event.followed = followed;

        return event;
    }
}

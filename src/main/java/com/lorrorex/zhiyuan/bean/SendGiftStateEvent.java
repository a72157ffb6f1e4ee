/*
 * Reports a gift-sending state flag for one teacher, identified by teacher_id; build sets both
 * fields and no event key.
 */
package com.lorrorex.zhiyuan.bean;

/**
 * 送礼物状态变更事件
 * 
 */
public class SendGiftStateEvent extends BaseEvent {
    
    
    public boolean isSendGiftState;
    public int teacher_id;
    public static SendGiftStateEvent build(int teacher_id,boolean isSendGiftState) {
        SendGiftStateEvent followedEvent = new SendGiftStateEvent();
        followedEvent.teacher_id= teacher_id;
        followedEvent.isSendGiftState=isSendGiftState;
        return followedEvent;
    }
    
}

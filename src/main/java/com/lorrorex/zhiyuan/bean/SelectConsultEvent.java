/*
 * Carries the chosen Consult; build stores the reference unchanged and leaves the event key unset.
 */
package com.lorrorex.zhiyuan.bean;

import com.lorrorex.zhiyuan.model.contact.Consult;

/**
 * 咨询选择事件
 * 
 */
public class SelectConsultEvent extends BaseEvent {
    public Consult consult;

    public static SelectConsultEvent build(Consult consult) {
        SelectConsultEvent event = new SelectConsultEvent();
        event.consult = consult;
        return event;
    }
}

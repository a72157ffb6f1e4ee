/*
 * Carries NewMsgInfo describing the new message count; build stores the reference without setting
 * an event key.
 */
package com.lorrorex.zhiyuan.bean;

import com.lorrorex.zhiyuan.model.contact.NewMsgInfo;

// 首页信息总数变化
public class NewMsgNumChangedEvent extends BaseEvent {
    public NewMsgInfo data;

    public static NewMsgNumChangedEvent build(NewMsgInfo data) {
        NewMsgNumChangedEvent event = new NewMsgNumChangedEvent();
        event.data = data;
        return event;
    }
}

/*
 * Wraps the ContractBase received for the server-time request; build stores it without an event
 * key.
 */
package com.lorrorex.zhiyuan.bean;

import com.lorrorex.zhiyuan.model.contact.ContractBase;

/**
 * 服务器时间事件
 * 
 */
public class ServerTimeEvent extends BaseEvent {
    public ContractBase data;

    public static ServerTimeEvent build(ContractBase data) {
        ServerTimeEvent event = new ServerTimeEvent();
        event.data = data;
        return event;
    }
}

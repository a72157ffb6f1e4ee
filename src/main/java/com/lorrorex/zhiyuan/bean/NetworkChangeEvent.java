/*
 * Wraps an Android NetworkInfo.State, such as CONNECTED or DISCONNECTED; build stores it and sets
 * no event key.
 */
package com.lorrorex.zhiyuan.bean;

import android.net.NetworkInfo;

/**
 * 网络状态改变事件
 * 
 */
public class NetworkChangeEvent extends BaseEvent {
    public NetworkInfo.State state;

    public static NetworkChangeEvent build(NetworkInfo.State state) {
        NetworkChangeEvent event = new NetworkChangeEvent();
        event.state = state;
        return event;
    }
}

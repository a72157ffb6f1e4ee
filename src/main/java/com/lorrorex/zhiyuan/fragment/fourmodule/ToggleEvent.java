/*
 * Event carrying a single enabled flag; the static create builds one with the given value.
 */
package com.lorrorex.zhiyuan.fragment.fourmodule;

import com.lorrorex.zhiyuan.bean.BaseEvent;

public class ToggleEvent extends BaseEvent {
    public boolean enabled;

    public static ToggleEvent create(boolean enabled) {
        ToggleEvent event = new ToggleEvent();
        event.enabled = enabled;
        return event;
    }
}

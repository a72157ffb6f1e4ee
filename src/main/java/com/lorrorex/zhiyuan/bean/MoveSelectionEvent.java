/*
 * Signal with no payload; build just returns a new instance with no event key set.
 */
package com.lorrorex.zhiyuan.bean;

/**
 * 第一屏幕加载选择页面时, 矫正选择题状态的事件
 * 
 */
public class MoveSelectionEvent extends BaseEvent {
    public static MoveSelectionEvent build() {
        return new MoveSelectionEvent();
    }
}

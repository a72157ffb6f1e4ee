/*
 * Marks the end of voice playback; build sets the event key through setEventKey rather than by
 * field assignment.
 */
package com.lorrorex.zhiyuan.bean;

/**
 * @discription：语音播放完成事件
 *
 */
public class VoicePlayCompletedEvent extends BaseEvent {

    public static VoicePlayCompletedEvent build(String eventKey) {
        VoicePlayCompletedEvent event = new VoicePlayCompletedEvent();
        event.setEventKey(eventKey);
        return event;
    }
}

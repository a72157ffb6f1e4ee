/*
 * Carries a recording level set through its constructor rather than a build factory, and does not
 * extend BaseEvent.
 */
package com.lorrorex.zhiyuan.bean;

/**
 * @discription:语音录制分贝变化事件
 * 
 */
public class VoiceDBChangedEvent {
    public int db;
    public final static int MAX_DB = 35;

    /**
     * 构造函数
     * 
     * @param dbLevel
     *            语音分贝值
     */
    public VoiceDBChangedEvent(int dbLevel) {
        this.db = dbLevel;
    }

}

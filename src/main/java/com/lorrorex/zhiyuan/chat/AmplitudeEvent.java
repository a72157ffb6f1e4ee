/*
 * Holds one microphone level reading in decibels, which AudioRecorder posts on the event bus while
 * recording.
 */
package com.lorrorex.zhiyuan.chat;

public class AmplitudeEvent {
    public static final int MAX_LEVEL = 35;

    public int decibel;

    public AmplitudeEvent(int decibel) {
        this.decibel = decibel;
    }
}

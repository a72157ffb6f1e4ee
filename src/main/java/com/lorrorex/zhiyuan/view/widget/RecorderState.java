/*
 * States of the voice recorder, from ready through recording to playback.
 */
package com.lorrorex.zhiyuan.view.widget;

public enum RecorderState {
    Init,
    Recording,
    RecordFinish,
    Playing,
    PlayPause,
    PlayFinish,
}

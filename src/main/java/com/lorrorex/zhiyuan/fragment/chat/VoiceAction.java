/*
 * Voice playback actions passed to ChatroomView.onPlayStateChanged.
 */
package com.lorrorex.zhiyuan.fragment.chat;

public enum VoiceAction {
    PLAY,
    PAUSE,
    REFRESH
}

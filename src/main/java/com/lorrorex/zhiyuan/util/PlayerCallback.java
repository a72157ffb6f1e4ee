/*
 * Callback for the end of audio playback, either normal completion or an error code.
 */
package com.lorrorex.zhiyuan.util;

/**
 * AudioPlayer 播放结束或出错
 */
public interface PlayerCallback {

    void onComplete();

    void onError(int what);
}

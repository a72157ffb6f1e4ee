/*
 * Keeps at most one MediaPlayer for the whole app. play releases any current player before
 * creating the next, and AudioPlayerListener calls stop on completion or error, so the player is
 * released once playback ends.
 */
package com.lorrorex.zhiyuan.util;

import android.media.MediaPlayer;

/**
 * 播放一段录音，播放结束或出错时通知 PlayerCallback
 */
public class AudioPlayer {

    private static final AudioPlayer INSTANCE = new AudioPlayer();

    private MediaPlayer mediaPlayer;

    private AudioPlayer() {
    }

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    /**
     * 播放文件，先停止正在播放的
     */
    public void play(String path, PlayerCallback callback) {
        // Releasing the previous player first means two clips never play at once.
        stop();
        mediaPlayer = new MediaPlayer();
        AudioPlayerListener listener = new AudioPlayerListener(this, callback);
        mediaPlayer.setOnCompletionListener(listener);
        mediaPlayer.setOnErrorListener(listener);
        try {
            mediaPlayer.setDataSource(path);
            // prepare is synchronous, so this call blocks until the file is ready.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            // On any setup failure, the half-built player is released and the callback gets
            // MEDIA_ERROR_UNKNOWN instead of a specific code.
            stop();
            if (callback != null) {
                callback.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN);
            }
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            try {
                // stop throws IllegalStateException in some states, such as before prepare. It is
                // caught so that release still runs.
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                // 未开始播放
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 当前播放位置（毫秒），没有播放时为 0
     */
    public int getPosition() {
        if (mediaPlayer == null) {
            return 0;
        }
        try {
            return mediaPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
            return 0;
        }
    }
}

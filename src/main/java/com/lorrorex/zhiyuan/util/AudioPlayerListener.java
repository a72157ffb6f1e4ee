/*
 * Listener attached by AudioPlayer.play. On completion or error, it releases the player through
 * AudioPlayer.stop, then notifies the callback.
 */
package com.lorrorex.zhiyuan.util;

import android.media.MediaPlayer;

/**
 * 播放结束或出错时释放播放器并通知回调
 */
class AudioPlayerListener implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    final AudioPlayer player;
    final PlayerCallback callback;

    AudioPlayerListener(AudioPlayer player, PlayerCallback callback) {
        this.player = player;
        this.callback = callback;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        player.stop();
        if (callback != null) {
            callback.onComplete();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        player.stop();
        if (callback != null) {
            callback.onError(what);
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion, and the callback hears about the failure only once.
        return true;
    }
}

/*
 * When a clip ends, frees the shared player and posts the completion event before stop clears the
 * current path, then resets VoicePlayer's state.
 */
package com.lorrorex.zhiyuan.chat;

import android.media.MediaPlayer;

class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {
    final VoicePlayer player;
    
    VoiceCompletionListener(VoicePlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        VoicePlayer.mediaPlayer.release();
        VoicePlayer.mediaPlayer = null;
        player.postCompletedEvent();
        player.stop();
    }
    
}

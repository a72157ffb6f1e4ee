/*
 * Plays one local voice file at a time through a single static MediaPlayer, with speakerphone on
 * and the ring stream. play stops whatever is active, records the new path, then prepares and
 * starts the player with a completion listener attached. When playback ends or fails, a
 * VoicePlayCompletedEvent carrying the path is posted. playing and currentPath together tell
 * callers which clip is sounding.
 */
package com.lorrorex.zhiyuan.chat;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.bean.VoicePlayCompletedEvent;
import com.lorrorex.zhiyuan.prefs.ServerConfig;

import de.greenrobot.event.EventBus;

import java.io.File;

public class VoicePlayer {

    private static VoicePlayer instance = new VoicePlayer();
    
    public static VoicePlayer getInstance() {
        return instance;
    }
    
    /**
     * It is static so VoiceCompletionListener can release and clear it directly.
     */
    static MediaPlayer mediaPlayer = null;

    private String currentPath = "";

    private boolean playing = false;

    final void postCompletedEvent() {
        EventBus.getDefault().post(VoicePlayCompletedEvent.build(currentPath));
    }

    public void play(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            // A missing file returns silently: the current clip keeps playing and no event is
            // posted.
            return;
        }

        if (playing) {
            // If a clip is playing, listeners get a completion event for the old path before it is
            // stopped.
            finishPlayback();
        } else {
            stop();
        }

        currentPath = filePath;

        AudioManager audioManager = (AudioManager) ZhiyuanApplication.getContext().getSystemService(
                Context.AUDIO_SERVICE);

        mediaPlayer = new MediaPlayer();
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();

            mediaPlayer.setOnCompletionListener(new VoiceCompletionListener(this));
            // playing turns true only after prepare succeeds. On failure the player is released and
            // a completion event is posted for the new file.
            playing = true;
            mediaPlayer.start();
        } catch (Exception e) {
            if (ServerConfig.currentFlag) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            finishPlayback();
        }
    }

    public boolean isPlayingPath(Object path) {
        // A null path never matches, and neither does a non-String argument, because String.equals
        // only accepts Strings.
        return playing && path != null && currentPath.equals(path);
    }

    public void finishPlayback() {
        postCompletedEvent();
        stop();
    }

    public void stop() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
            } catch (IllegalStateException e) {
                if (ServerConfig.currentFlag) {
                    e.printStackTrace();
                }
            }
        }

        // These reset even when stopping threw IllegalStateException, so state reads idle
        // afterwards.
        playing = false;
        currentPath = "";
    }
    
    public boolean isPlaying() {
        return playing;
    }
    
}

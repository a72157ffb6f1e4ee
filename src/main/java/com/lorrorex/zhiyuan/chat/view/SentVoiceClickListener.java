/*
 * Handles taps on the voice bar of one's own message, using the bound NewVoiceMessageSentView's
 * message and playback methods and the VoicePlayer singleton to choose between stopping, playing
 * and downloading.
 */
package com.lorrorex.zhiyuan.chat.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lorrorex.zhiyuan.chat.VoicePlayer;
import com.lorrorex.zhiyuan.chat.data.ChatAudioInfo;
import com.lorrorex.zhiyuan.service.MyDownloadService;
import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.util.file.StoragePaths;

/**
 * A tap on the own voice bar stops the clip when it is the one playing, plays the local file when
 * there is one, and otherwise downloads it; the row's onEvent(DownloadEvent) then plays it.
 */
final class SentVoiceClickListener implements View.OnClickListener {

    final NewVoiceMessageSentView outerView;

    SentVoiceClickListener(NewVoiceMessageSentView outerView) {
        this.outerView = outerView;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens until the row holds a message with audio.
        if (outerView.message == null || outerView.message.msg_audio == null) {
            return;
        }
        ChatAudioInfo audio = outerView.message.msg_audio;
        String path = audio.getLocalFilePath();
        // The playing check comes before the file check, so tapping the playing clip stops it
        // rather than restarting it.
        if (VoicePlayer.getInstance().isPlayingPath(path)) {
            VoicePlayer.getInstance().finishPlayback();
            outerView.refreshContent();
        } else if (AppUtils.fileExists(path)) {
            outerView.playAudio(path);
            outerView.refreshContent();
        } else if (!TextUtils.isEmpty(audio.url)) {
            Intent intent = new Intent(outerView.getContext(), MyDownloadService.class);
            intent.putExtra(MyDownloadService.EXTRA_DOWN_URL, audio.url);
            intent.putExtra(MyDownloadService.EXTRA_SAVE_PATH, StoragePaths.getAudioDir());
            outerView.getContext().startService(intent);
        }
    }
}

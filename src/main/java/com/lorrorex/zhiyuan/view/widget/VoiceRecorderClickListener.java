/*
 * Sends the play, stop and delete clicks of VoiceRecorderView to the matching recorder method,
 * telling the buttons apart by view id.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.view.View;

import com.lesdge.cdgawb.R;

/**
 * The play, stop and delete buttons of VoiceRecorderView.
 */
class VoiceRecorderClickListener implements View.OnClickListener {

    final VoiceRecorderView recorder;

    VoiceRecorderClickListener(VoiceRecorderView recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.voice_play_func_view) {
            recorder.startPlaying();
        } else if (id == R.id.voice_stop_func_view) {
            recorder.stopPlaying();
        } else if (id == R.id.voice_delete_func_view) {
            // Any other id is ignored.
            recorder.confirmDelete();
        }
    }
}

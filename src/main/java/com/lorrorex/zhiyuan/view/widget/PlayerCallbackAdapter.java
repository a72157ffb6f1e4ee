/*
 * Ends playback on the voice recorder view when the audio player completes or fails: both cases
 * mark the view as play finished and stop its progress updates, and a failure also shows an error
 * toast first.
 */
package com.lorrorex.zhiyuan.view.widget;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.util.PlayerCallback;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;

class PlayerCallbackAdapter implements PlayerCallback {

    final VoiceRecorderView recorder;

    PlayerCallbackAdapter(VoiceRecorderView recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onComplete() {
        recorder.setState(RecorderState.PlayFinish);
        recorder.stopPlayProgress();
    }

    @Override
    public void onError(int what) {
        ToastManager.getInstance().show(recorder.getContext(), R.string.voice_recorder_play_error,
                ToastType.ERROR);

        recorder.setState(RecorderState.PlayFinish);
        recorder.stopPlayProgress();
    }
}

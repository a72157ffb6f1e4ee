/*
 * Runs the voice recorder view's timed updates from messages that carry a cmd number in their
 * data. Command 1 refreshes either the recording countdown, stopping the recording at the length
 * limit, or the playback time and progress bar. Command 2 stops a recording still in progress.
 * Other commands and other states do nothing.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lorrorex.zhiyuan.util.AudioPlayer;
import com.lorrorex.zhiyuan.chat.AudioRecorder;
import com.lorrorex.zhiyuan.util.DateUtil;

class RecordProgressHandler extends Handler {

    final VoiceRecorderView recorder;

    RecordProgressHandler(VoiceRecorderView recorder) {
        this.recorder = recorder;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // A message with no cmd key reads 0 and matches neither case.
        int cmd = msg.getData().getInt("cmd");
        switch (cmd) {
            case 1:
                //倒计时 或 播放进度条
                if (recorder.state == RecorderState.Recording) {
                    // Elapsed time from the shared recorder is in milliseconds, matching
                    // maxSeconds * 1000 below.
                    recorder.recordDuration
                            = AudioRecorder.getInstance().getElapsed();

                    if (recorder.recordDuration
                            >= recorder.maxSeconds * 1000) {
                        //超过最长录音时间, 自动结束录音
                        recorder.stopRecording();
                        // Hides the countdown once the limit has ended the recording.
                        recorder.countdownView.setVisibility(View.INVISIBLE);
                    }
                    else {
                        // The countdown appears only in the last ten seconds: with a 60 s limit
                        // and 52300 ms elapsed, 60 - 52 = 8 seconds remain and are shown.
                        if (recorder.maxSeconds
                                - recorder.recordDuration / 1000 <= 10) {
                            recorder.countdownView.setVisibility(View.VISIBLE);

                            int secs = recorder.maxSeconds
                                    - (int) recorder.recordDuration / 1000;
                            recorder.countdownText.setText(
                                    DateUtil.formatSeconds(secs));
                        }
                        else {
                            recorder.countdownView.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                else if (recorder.state == RecorderState.Playing) {
                    recorder
                            .playPosition = AudioPlayer.getInstance().getPosition();

                    // Caps the position at the recorded length so the time and bar never pass the
                    // end.
                    if (recorder.playPosition
                            > recorder.recordDuration) {
                        recorder.playPosition = recorder.recordDuration;
                    }

                    recorder.playTimeView.setText(DateUtil
                            .formatSeconds(recorder
                                    .getSeconds(recorder
                                            .playPosition)));

                    // Fraction of playback done, for example 3000 of 12000 ms sets 0.25.
                    recorder.progressBar.setProgress(
                            1.0f * recorder
                                    .playPosition
                                    / recorder
                                    .recordDuration);
                }
                break;

            case 2:
                //录音结束
                if (recorder.state == RecorderState.Recording) {
                    recorder.stopRecording();
                }
                break;
        }
    }
}

/*
 * Turns countdown ticks and the final expiry into messages for the recorder view's handler, which
 * does the UI work on its own thread.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;

class RecordCountdownTimer extends CountDownTimer {

    final VoiceRecorderView recorder;

    RecordCountdownTimer(VoiceRecorderView voiceRecorderView, long millisInFuture,
            long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.recorder = voiceRecorderView;
    }

    @Override
    public void onFinish() {
        Message msg = new Message();
        Bundle data = new Bundle();
        // Command 2 means time ran out, and the handler stops an ongoing recording.
        data.putInt("cmd", 2);
        msg.setData(data);
        recorder.handler.sendMessage(msg);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Message msg = new Message();
        Bundle data = new Bundle();
        // Command 1 asks the handler to refresh the countdown or play progress.
        data.putInt("cmd", 1);
        msg.setData(data);
        recorder.handler.sendMessage(msg);
    }
}

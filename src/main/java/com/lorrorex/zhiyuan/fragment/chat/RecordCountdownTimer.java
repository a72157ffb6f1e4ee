/*
 * Countdown for a voice recording. Each tick stores the whole seconds left and, once ten or fewer
 * remain, shows them in the hint unless the cancel hint is up. At the end it stops recording with
 * true and resets the count to 60.
 */
package com.lorrorex.zhiyuan.fragment.chat;

import android.os.CountDownTimer;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.util.Logger;

class RecordCountdownTimer extends CountDownTimer {
    final ChatroomFragment fragment;

    RecordCountdownTimer(ChatroomFragment chatroomFragment, long j, long j2) {
        super(j, j2);
        this.fragment = chatroomFragment;
    }

    @Override
    public void onFinish() {
        if (Logger.DEBUG) {
            Logger.d(ChatroomFragment.TAG, "count time finish");
        }
        this.fragment.stopRecording(this.fragment.pressToSpeakLayout, true);
        this.fragment.recordSecondsLeft = 60;
    }

    @Override
    public void onTick(long j) {
        // Integer division truncates, so 9500 ms left gives 9.
        this.fragment.recordSecondsLeft = (int) (j / 1000);
        if (!this.fragment.isDirty && this.fragment.recordSecondsLeft <= 10) {
            this.fragment.recordingHint.setText(String.format(this.fragment.getString(R.string.time_to_say), new Object[]{Integer.valueOf(this.fragment.recordSecondsLeft)}));
        }
    }
}

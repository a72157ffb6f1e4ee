/*
 * Push-to-talk button. Pressing starts recording, and dragging above the button's top edge
 * switches to the release-to-cancel hint. Lifting or a cancelled gesture stops recording and
 * passes whether the finger ended at or below that edge.
 */
package com.lorrorex.zhiyuan.fragment.chat;

import android.view.MotionEvent;
import android.view.View;

import com.lesdge.cdgawb.R;

class VoiceTalkTouchListener implements View.OnTouchListener {
    final ChatroomFragment fragment;

    VoiceTalkTouchListener(ChatroomFragment chatroomFragment) {
        this.fragment = chatroomFragment;
    }

    /**
     * isDirty records that the finger is above the button, which also keeps RecordCountdownTimer
     * from overwriting the cancel hint.
     */
    private void setTalkingState(boolean z) {
        this.fragment.isDirty = z;
        if (z) {
            this.fragment.recordingHint.setText(this.fragment.getString(R.string.release_to_cancel));
            this.fragment.micImage.setVisibility(8);
            this.fragment.micVolumeLayout.setVisibility(8);
            this.fragment.micReleaseCancelImage.setVisibility(0);
        } else {
            // Back in the normal state, the hint shows the seconds left when ten or fewer remain,
            // as RecordCountdownTimer does, and otherwise the move-up hint.
            if (this.fragment.recordSecondsLeft <= 10) {
                this.fragment.recordingHint.setText(String.format(this.fragment.getString(R.string.time_to_say), new Object[]{Integer.valueOf(this.fragment.recordSecondsLeft)}));
            } else {
                this.fragment.recordingHint.setText(this.fragment.getString(R.string.move_up_to_cancel));
            }
            this.fragment.recordingHint.setBackgroundColor(0);
            this.fragment.micImage.setVisibility(0);
            this.fragment.micVolumeLayout.setVisibility(0);
            this.fragment.micReleaseCancelImage.setVisibility(8);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case 0:
                this.fragment.pressToSpeakTip.setText(R.string.button_releasetofinish);
                setTalkingState(false);
                // The touch result is startRecording's; if it is false, this listener gets no
                // later events of the gesture.
                return this.fragment.startRecording(view);
            case 1:
            // Action 3 is a cancelled gesture, handled like a lift. Example: lifting at y = -20
            // passes false, and at y = 5 passes true.
            case 3:
                this.fragment.pressToSpeakTip.setText(R.string.button_pushtotalk);
                this.fragment.stopRecording(view, motionEvent.getY() >= 0.0f);
                return true;
            case 2:
                // Y is relative to the view, so a negative value means above its top edge.
                setTalkingState(motionEvent.getY() < 0.0f);
                return true;
            default:
                return false;
        }
    }
}

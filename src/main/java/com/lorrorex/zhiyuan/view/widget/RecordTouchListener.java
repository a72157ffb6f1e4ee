/*
 * Drives recording from touches on a view: pressing down starts a recording only from the initial
 * state, and lifting or cancelling the touch stops it only while recording.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.view.MotionEvent;
import android.view.View;

class RecordTouchListener implements View.OnTouchListener {

    final VoiceRecorderView recorder;

    RecordTouchListener(VoiceRecorderView recorder) {
        this.recorder = recorder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (recorder.state == RecorderState.Init) {
                    recorder.startRecording();
                }
            }
            break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (recorder.state == RecorderState.Recording) {
                    recorder.stopRecording();
                }
            }
            break;
        }

        // Returning false lets the touched view still handle the event itself.
        return false;
    }
}

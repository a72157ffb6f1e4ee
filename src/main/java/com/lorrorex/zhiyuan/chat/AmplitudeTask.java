/*
 * Runnable that lets the application handler call AudioRecorder.pollAmplitude, which posts it
 * again every 300 ms while recording.
 */
package com.lorrorex.zhiyuan.chat;

class AmplitudeTask implements Runnable {
    final AudioRecorder recorder;
    
    AmplitudeTask(AudioRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        recorder.pollAmplitude();
    }
}

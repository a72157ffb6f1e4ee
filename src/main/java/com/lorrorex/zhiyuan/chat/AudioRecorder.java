/*
 * Records microphone audio to an AMR narrowband file through one shared AudioRecorder instance,
 * creating a new MediaRecorder for each start. start configures and starts the recorder, stamps
 * the start time and begins a polling loop. pollAmplitude turns the peak amplitude into decibels,
 * posts an AmplitudeEvent and schedules itself again on the application handler for as long as
 * recorder is non-null. stop returns the recorded length in milliseconds, or 0 when nothing was
 * recording or stopping failed.
 */
package com.lorrorex.zhiyuan.chat;

import android.media.MediaRecorder;

import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.util.Logger;

import de.greenrobot.event.EventBus;

import org.apache.http.util.TextUtils;

public class AudioRecorder {

    private MediaRecorder recorder;
    private long startTime;
    private long stopTime;
    private String outputPath;
    private long pendingTime;
    private static final int POLL_INTERVAL_MS = 300;
    private static final int MAX_AMPLITUDE_DIVISOR = 600;

    private static AudioRecorder INSTANCE = new AudioRecorder();
    public static AudioRecorder getInstance() {
        return INSTANCE;
    }

    /**
     * The polling loop and stop share this one object, so removeCallbacks in stop can take out the
     * exact runnable that was posted.
     */
    private Runnable amplitudeTask = new AmplitudeTask(this);

    final void pollAmplitude() {
        if (recorder != null) {

            // Integer division by 600 maps peak amplitudes of up to 32767 to ratios of 0 to 54.
            // For example, 6000 gives ratio 10 and 20 dB, and 32767 gives ratio 54 and 34 dB, just
            // under AmplitudeEvent.MAX_LEVEL. Ratios 0 and 1 stay at 0 dB, which also keeps log10
            // away from zero.
            int ratio = recorder.getMaxAmplitude() / MAX_AMPLITUDE_DIVISOR;
            int db = 0;// 分贝
            if (ratio > 1) {
                db = (int) (20 * Math.log10(ratio));
            }

            Logger.debug("AudioRecorderHelper", "get max amplitue db=" + db);
            EventBus.getDefault().post(new AmplitudeEvent(db));

            ZhiyuanApplication.getHandler().postDelayed(amplitudeTask, POLL_INTERVAL_MS);
        }
    }

    private AudioRecorder() {
    }

    public void start(String filePath) throws Exception {
        if (TextUtils.isEmpty(filePath)) {
            throw new Exception("path is null");
        }
        Logger.debug("AudioRecorderHelper", "filePaht=" + filePath);

        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // Releasing and clearing the recorder on failure leaves isIdle true and stops any
            // polling before the exception reaches the caller.
            recorder.release();
            recorder = null;
            throw e;
        }

        outputPath = filePath;

        startTime = System.currentTimeMillis();
        stopTime = startTime;

        pollAmplitude();
    }

    /**
     * keep in mind to check return value as the record may be cancelled
     */
    public long stop() {
        Logger.debug("AudioRecorderHelper", "stop ");

        if (recorder != null) {
            try {
                recorder.stop();
                recorder.release();
                recorder = null;
                stopTime = System.currentTimeMillis();
                // This branch returns before removeCallbacks, but the next pending poll sees
                // recorder as null and does not schedule itself again.
                return stopTime - startTime;
            } catch (Exception e) {
                if (Logger.debugEnabled) {
                    e.printStackTrace();
                }
                recorder.release();
                recorder = null;
            }
        }

        ZhiyuanApplication.getHandler().removeCallbacks(amplitudeTask);
        return 0;
    }

    public boolean isIdle() {
        return (recorder == null);
    }

    public String getOutputPath() {
        return outputPath;
    }

    public long getElapsed() {
        return System.currentTimeMillis() - startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getStopTime() {
        return stopTime;
    }
}

/*
 * Records a voice clip while the record button is held, then lets the user play, stop or delete
 * it, with the layout following a RecorderState. setState is the one place that shows and hides
 * the record button, player, play and stop buttons, wave and countdown, so every transition goes
 * through it. startRecording and stopRecording pair up around AudioRecorder, and startPlaying and
 * stopPlaying around AudioPlayer, each with its own RecordCountdownTimer. The touch and click
 * listeners set in initView call back into these package-private methods. initRecorder runs before
 * each new recording, because it deletes the previous file and picks a fresh path.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.util.AudioPlayer;
import com.lorrorex.zhiyuan.chat.AudioRecorder;
import com.lorrorex.zhiyuan.util.Logger;
import com.lorrorex.zhiyuan.util.DateUtil;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;

import java.io.File;

/**
 * 录音控件: hold the button to record (at most maxSeconds; the last 10 seconds count down), then
 * play, stop or delete the recording.
 */
public class VoiceRecorderView extends RelativeLayout {

    /**
     * Starts at Init; confirmDelete, hasRecord and onDetachedFromWindow read it to decide what
     * must be stopped or whether a recording exists.
     */
    RecorderState state = RecorderState.Init;
    final Handler handler = new RecordProgressHandler(this);
    RecordListener recordListener;
    /**
     * Absolute path of the current recording; every initRecorder deletes the old file and replaces
     * the path.
     */
    String recordPath;
    /**
     * The value AudioRecorder.stop returns, compared against 1000 as milliseconds; initRecorder
     * resets it to 0.
     */
    long recordDuration;
    /**
     * The cap on one recording: startRecording gives the record timer maxSeconds * 1000 ms, 60000
     * by default.
     */
    int maxSeconds = 60;
    long playPosition;
    VoicePlayProgressView progressBar;
    View countdownView;
    TextView countdownText;
    TextView playTimeView;
    private View recordButton;
    private TextView tipText;
    private View playerContainer;
    private View playButton;
    private View stopButton;
    private VoiceSimulateView simulateView;
    private RecordCountdownTimer recordTimer;
    private RecordCountdownTimer playTimer;

    public VoiceRecorderView(Context context) {
        super(context);
        initView(context);
    }

    public VoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VoiceRecorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Inflates the layout into this view, looks up the child views and wires the listeners before
     * any state is set, because setState touches those views.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_shared_voicerecorderview, this);
        recordButton = findViewById(R.id.voice_record_func_view);
        tipText = (TextView) findViewById(R.id.voice_record_tip_text);
        playerContainer = findViewById(R.id.voice_recorder_player_container);
        playButton = findViewById(R.id.voice_play_func_view);
        stopButton = findViewById(R.id.voice_stop_func_view);
        progressBar = (VoicePlayProgressView) findViewById(R.id.voice_play_progress);
        countdownView = findViewById(R.id.record_remain_time_container);
        countdownText = (TextView) findViewById(R.id.record_remain_time);
        playTimeView = (TextView) findViewById(R.id.recording_hint);
        simulateView = (VoiceSimulateView) findViewById(R.id.voice_simulate);
        recordButton.setOnTouchListener(new RecordTouchListener(this));
        // The play, stop and delete buttons share one click listener, which tells them apart by
        // id.
        View.OnClickListener clickListener = new VoiceRecorderClickListener(this);
        playButton.setOnClickListener(clickListener);
        stopButton.setOnClickListener(clickListener);
        findViewById(R.id.voice_delete_func_view).setOnClickListener(clickListener);
        // Sets a path before anything can record, then enters Init so the record button shows and
        // the player is hidden from the start.
        initRecorder();
        setState(RecorderState.Init);
    }

    public void setRecordListener(RecordListener listener) {
        recordListener = listener;
    }

    /**
     * A fresh, empty recording in the app's cache folder.
     */
    void initRecorder() {
        // Removes the previous take so only the newest recording stays in the cache folder; on the
        // first call the path is null and nothing is deleted.
        if (recordPath != null) {
            new File(recordPath).delete();
        }
        // The current time in the name gives each recording its own file.
        recordPath = new File(getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr").getAbsolutePath();
        // Duration and play position go back to 0 together with the new empty path.
        recordDuration = 0;
        playPosition = 0;
    }

    void setState(RecorderState newState) {
        state = newState;
        // Every state other than Init and Recording means a recording exists, so the player
        // replaces the record button; play and stop swap, with stop showing only while Playing.
        boolean hasRecording = newState != RecorderState.Init && newState != RecorderState.Recording;
        recordButton.setVisibility(hasRecording ? View.GONE : View.VISIBLE);
        playerContainer.setVisibility(hasRecording ? View.VISIBLE : View.GONE);
        playButton.setVisibility(newState == RecorderState.Playing ? View.GONE : View.VISIBLE);
        stopButton.setVisibility(newState == RecorderState.Playing ? View.VISIBLE : View.GONE);
        tipText.setText(newState == RecorderState.Recording ? R.string.voice_recorder_release_finish_record
                : R.string.voice_recorder_press_to_record);
        // Only Recording shows and starts the wave; every other state stops and hides it and hides
        // the countdown.
        if (newState == RecorderState.Recording) {
            simulateView.setVisibility(View.VISIBLE);
            simulateView.startSimulate();
        } else {
            simulateView.stopSimulate();
            simulateView.setVisibility(View.GONE);
            countdownView.setVisibility(View.INVISIBLE);
        }
        // A state with a recording other than Playing empties the bar and shows the whole clip
        // length, ready for the next play.
        if (hasRecording && newState != RecorderState.Playing) {
            progressBar.setProgress(0f);
            playTimeView.setText(DateUtil.formatSeconds(getSeconds(recordDuration)));
        }
    }

    int getSeconds(long millis) {
        // Rounds milliseconds to the nearest second: 1499 gives 1, 1500 gives 2.
        return (int) ((millis + 500) / 1000);
    }

    void startRecording() {
        // Every recording starts on a fresh path, which also deletes any earlier take.
        initRecorder();
        try {
            AudioRecorder.getInstance().start(recordPath);
        } catch (Exception e) {
            Logger.e("VoiceRecorderView", "start recording failed: " + e);
            return;
        }
        setState(RecorderState.Recording);
        // A timer over maxSeconds, ticking every 200 ms; at the default 60 it spans 60000 ms.
        recordTimer = new RecordCountdownTimer(this, maxSeconds * 1000L, 200);
        recordTimer.start();
    }

    /**
     * Under a second counts as too short and is thrown away.
     */
    void stopRecording() {
        // The countdown is cancelled first so it can't act after the recorder has stopped.
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
        recordDuration = AudioRecorder.getInstance().stop();
        // e.g. a 700 ms press: a toast, the file is deleted and replaced by a new empty path, and
        // the view returns to Init without telling the listener.
        if (recordDuration < 1000) {
            ToastManager.getInstance().show(getContext(), R.string.voice_recorder_too_short, ToastType.ATTENTION);
            initRecorder();
            setState(RecorderState.Init);
            return;
        }
        setState(RecorderState.RecordFinish);
        // Only a take of at least 1000 ms reaches the listener, together with its file path.
        if (recordListener != null) {
            recordListener.onRecordFinished(recordPath);
        }
    }

    void startPlaying() {
        // Playback always starts from the beginning.
        playPosition = 0;
        AudioPlayer.getInstance().play(recordPath, new PlayerCallbackAdapter(this));
        setState(RecorderState.Playing);
        // The play timer spans one second more than the clip, e.g. 5200 ms for a 4200 ms
        // recording, ticking every 200 ms.
        playTimer = new RecordCountdownTimer(this, recordDuration + 1000, 200);
        playTimer.start();
    }

    void stopPlaying() {
        AudioPlayer.getInstance().stop();
        // PlayFinish empties the progress bar and shows the full length again before the play
        // timer is cancelled.
        setState(RecorderState.PlayFinish);
        stopPlayProgress();
    }

    void stopPlayProgress() {
        // Does nothing when no play timer runs.
        if (playTimer != null) {
            playTimer.cancel();
            playTimer = null;
        }
    }

    /**
     * Asks first; PermissionResultHandler empties the recorder on Ok.
     */
    void confirmDelete() {
        // Playback stops before the dialog opens, so nothing plays while the user decides.
        if (state == RecorderState.Playing) {
            stopPlaying();
        }
        // An empty title; the confirmation text is the dialog's only content.
        DialogHelper.showTextDialog(getContext(), "",
                getContext().getString(R.string.voice_recorder_delete_voice_recorder_file_confirm),
                new PermissionResultHandler(this));
    }

    public boolean hasRecord() {
        // True only for a finished take whose file is still on disk: a positive duration, a state
        // after Recording, and an existing file.
        return recordDuration > 0 && state != RecorderState.Init && state != RecorderState.Recording
                && recordPath != null && new File(recordPath).exists();
    }

    public String getVoiceRecordFilePath() {
        return recordPath;
    }

    /**
     * In seconds.
     */
    public int getVoiceRecordLength() {
        // Rounded as in getSeconds, e.g. 4600 ms gives 5.
        return getSeconds(recordDuration);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A recording in progress ends as if the button were released, so a take of a second or
        // more still reaches the listener; playback is simply stopped.
        if (state == RecorderState.Recording) {
            stopRecording();
        } else if (state == RecorderState.Playing) {
            stopPlaying();
        }
        super.onDetachedFromWindow();
    }
}

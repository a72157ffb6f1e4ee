/*
 * Acts on the button chosen in a dialog for the voice recorder: Ok reinitialises the recorder,
 * returns it to the initial state and reports the current record path to its listener as play
 * finished, while Cancel does nothing.
 */
package com.lorrorex.zhiyuan.view.widget;

class PermissionResultHandler implements DialogListener {

    final VoiceRecorderView recorder;

    PermissionResultHandler(VoiceRecorderView recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onResult(DialogButton button) {
        switch (button) {
            case Ok:
                recorder.initRecorder();
                recorder.setState(RecorderState.Init);

                if(null != recorder.recordListener){
                    recorder.recordListener.onPlayFinished(
                            recorder.recordPath);
                }
                break;
            case Cancel:
                break;
        }
    }
}

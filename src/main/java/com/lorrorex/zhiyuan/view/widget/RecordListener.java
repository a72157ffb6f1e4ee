/*
 * Told the file path when a recording or a playback finishes.
 */
package com.lorrorex.zhiyuan.view.widget;

public interface RecordListener {

    public void onRecordFinished(String path);

    public void onPlayFinished(String path);
}

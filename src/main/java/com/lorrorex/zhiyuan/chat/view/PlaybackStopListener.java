/*
 * One-method callback; implementers reset their own playing display when onStop fires.
 */
package com.lorrorex.zhiyuan.chat.view;

/**
 * Told when a voice row starts a clip, so that other rows stop showing theirs as playing.
 */
public interface PlaybackStopListener {
    void onStop();
}

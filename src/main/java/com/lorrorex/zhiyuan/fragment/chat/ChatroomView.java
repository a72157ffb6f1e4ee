/*
 * Listener for chat room events: received messages, clearing, count and input mode changes, voice
 * playback actions and visibility.
 */
package com.lorrorex.zhiyuan.fragment.chat;

import com.lorrorex.zhiyuan.chat.data.ChatBodyInfo;

public interface ChatroomView {
    void onClear();

    void onCountChanged(int i);

    void onInputModeChanged(int mode);

    void onMessageReceived(ChatBodyInfo chatBodyInfo);

    void onPlayStateChanged(VoiceAction voiceAction);

    void onVisibilityChanged(boolean z);
}

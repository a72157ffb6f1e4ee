/*
 * Carries a granted-admin notice from the chat callback onto the application handler, where it
 * updates the teacher id, name and role stored under the message's chat name in the fragment's
 * message adapter.
 */
package com.lorrorex.zhiyuan.fragment.chat;

import com.lorrorex.zhiyuan.chat.data.ChatBodyInfo;
import com.lorrorex.zhiyuan.chat.data.ChatUserProfileInfo;

class AdminNoticeRunnable implements Runnable {
    final ChatMessageCallbackImpl owner;
    final ChatBodyInfo info;
    final ChatUserProfileInfo profile;

    AdminNoticeRunnable(ChatMessageCallbackImpl chatMessageCallbackImpl, ChatBodyInfo chatBodyInfo, ChatUserProfileInfo chatUserProfileInfo) {
        this.owner = chatMessageCallbackImpl;
        this.info = chatBodyInfo;
        this.profile = chatUserProfileInfo;
    }

    @Override
    public void run() {
        this.owner.fragment.messageAdapter.updateTeacherProfile(this.info.chatname, this.profile.teacher_id, this.profile.teacher_name, this.info.role);
    }
}

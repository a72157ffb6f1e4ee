/*
 * Receives chat service callbacks, parses JSON bodies with Gson and forwards the results as
 * android Message objects to the fragment's handler, with the what code marking the kind. Code 1
 * carries a ChatBodyInfo, 2 and 3 carry a user profile for joins and leaves, 4 and 8 carry the
 * reason string of a kick or ban, and 5, 7 and 9 are empty messages for connection errors, XMPP
 * errors and closing. Group packets come through onProcessMultiPacket and private ones through
 * onProcessPacket, and both send message types 0, 1, 4 and 5 through handleMessage. The message
 * and presence paths drop their input while the fragment's messageAdapter is null. Granted-admin
 * notices additionally go to AdminNoticeRunnable on the application handler.
 */
package com.lorrorex.zhiyuan.fragment.chat;

import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.chat.data.ChatBodyInfo;
import com.lorrorex.zhiyuan.chat.data.ChatMessage;
import com.lorrorex.zhiyuan.chat.data.ChatMessageCallback;
import com.lorrorex.zhiyuan.chat.data.ChatUserProfileInfo;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.util.Logger;

class ChatMessageCallbackImpl extends ChatMessageCallback.Stub {
    final ChatroomFragment fragment;

    ChatMessageCallbackImpl(ChatroomFragment chatroomFragment) {
        this.fragment = chatroomFragment;
    }

    /**
     * A leave is forwarded as the departing user's profile under what 3; a body without a profile
     * is dropped.
     */
    private void handleLeftRoom(ChatBodyInfo chatBodyInfo) {
        if (this.fragment.messageAdapter != null && chatBodyInfo != null) {
            if (Logger.DEBUG) {
                Logger.d(ChatroomFragment.TAG, "handleLeftRoom :bodyInfo=" + chatBodyInfo);
            }
            ChatUserProfileInfo chatUserProfileInfo = chatBodyInfo.userprofile;
            if (chatUserProfileInfo != null) {
                new Message();
                Message message = new Message();
                message.what = 3;
                message.obj = chatUserProfileInfo;
                this.fragment.handler.sendMessage(message);
            }
        }
    }

    /**
     * The listener hears about every incoming message before any filtering, including the user's
     * own messages that return early below.
     */
    private void handleMessage(ChatBodyInfo chatBodyInfo) {
        if (this.fragment.messageAdapter != null && chatBodyInfo != null) {
            if (Logger.DEBUG) {
                Logger.d(ChatroomFragment.TAG, "handleMessage :bodyInfo=" + chatBodyInfo);
            }
            if (this.fragment.messageListener != null) {
                this.fragment.messageListener.onMessageReceived(chatBodyInfo);
            }
            // With no profile, direct keeps its parsed value and the admin-role update is skipped.
            ChatUserProfileInfo chatUserProfileInfo = chatBodyInfo.userprofile;
            if (chatUserProfileInfo != null) {
                // Direction 1 marks the signed-in user's own message; 2 covers all other senders
                // and also applies when the user has no chat name.
                if (SignInUser.getInstance().getChatName() == null || !SignInUser.getInstance().getChatName().equals(chatUserProfileInfo.chat_name)) {
                    chatBodyInfo.direct = 2;
                } else {
                    chatBodyInfo.direct = 1;
                    // The user's own messages of msg_type 1 or subtype 4 stop here, so they are
                    // neither sent to the handler nor used for role updates.
                    if (chatBodyInfo.msg_type == 1 || chatBodyInfo.subtype == 4) {
                        return;
                    }
                }
            }
            // Role updates need a chat name and the sender's profile, and run on the application
            // handler.
            if (chatBodyInfo.isGranedAdminMsg() && !TextUtils.isEmpty(chatBodyInfo.chatname) && chatUserProfileInfo != null) {
                ZhiyuanApplication.getHandler().post(new AdminNoticeRunnable(this, chatBodyInfo, chatUserProfileInfo));
            }
            // Granted-admin notices go to the handler only with role 2, while other messages
            // always do. Example: an admin notice with role 1 updates the adapter's profile but
            // sends no what 1 message.
            if (!chatBodyInfo.isGranedAdminMsg() || (chatBodyInfo.isGranedAdminMsg() && chatBodyInfo.role == 2)) {
                Message message = new Message();
                message.what = 1;
                message.obj = chatBodyInfo;
                this.fragment.handler.sendMessage(message);
            }
        }
    }

    /**
     * Unlike handleMessage, this sends the body as what 1 only when it carries a user profile.
     */
    public void prepareMessage(ChatBodyInfo chatBodyInfo) {
        if (this.fragment.messageAdapter != null && chatBodyInfo != null && chatBodyInfo.userprofile != null) {
            Message message = new Message();
            message.what = 1;
            message.obj = chatBodyInfo;
            this.fragment.handler.sendMessage(message);
        }
    }

    /**
     * Sends only the joining user's profile as what 2, not the whole body.
     */
    public void prepareJoinRoom(ChatBodyInfo chatBodyInfo) {
        if (this.fragment.messageAdapter != null && chatBodyInfo != null) {
            ChatUserProfileInfo chatUserProfileInfo = chatBodyInfo.userprofile;
            if (chatUserProfileInfo != null) {
                new Message();
                Message message = new Message();
                message.what = 2;
                message.obj = chatUserProfileInfo;
                this.fragment.handler.sendMessage(message);
            }
        }
    }

    /**
     * Only the second string goes on, as what 8; onKicked logs the same position as the reason.
     */
    @Override
    public void onBanned(String str, String str2) {
        Message message = new Message();
        message.what = 8;
        message.obj = str2;
        this.fragment.handler.sendMessage(message);
    }

    @Override
    public void onClosed() {
        this.fragment.handler.sendEmptyMessage(9);
    }

    /**
     * Closing on error, no response and not connected all share what 5, so the handler cannot tell
     * them apart.
     */
    @Override
    public void onClosedOnError() {
        this.fragment.handler.sendEmptyMessage(5);
    }

    @Override
    public void onKicked(String str, String str2) {
        if (Logger.DEBUG) {
            Logger.d(ChatroomFragment.TAG, "actor = " + str + "; reason=" + str2);
        }
        Message message = new Message();
        message.what = 4;
        message.obj = str2;
        this.fragment.handler.sendMessage(message);
    }

    @Override
    public void onNoResponseError() {
        this.fragment.handler.sendEmptyMessage(5);
    }

    @Override
    public void onNotConnectError() {
        this.fragment.handler.sendEmptyMessage(5);
    }

    @Override
    public void onProcessMultiPacket(ChatMessage chatMessage) {
        if (Logger.DEBUG) {
            Logger.d(ChatroomFragment.TAG, "onProcessMultiPacket :msg=" + chatMessage.getFrom() + ";" + chatMessage.getBody());
        }
        // Gson returns null for an empty body, which ends processing; malformed JSON throws from
        // fromJson instead.
        ChatBodyInfo chatBodyInfo = new Gson().fromJson(chatMessage.getBody(), ChatBodyInfo.class);
        if (chatBodyInfo != null) {
            // The timestamp is the local receive time, not a time sent by the peer.
            chatBodyInfo.timestamp = System.currentTimeMillis();
            switch (chatBodyInfo.msg_type) {
                case 0:
                case 1:
                case 4:
                case 5:
                    handleMessage(chatBodyInfo);
                    return;
                case 2:
                    // The join profile is sent as what 2 first; the body may follow as what 1.
                    // Example: a teacher joins while isIdle is true but scrollOnNew is false, so
                    // only the what 2 message is sent.
                    if (chatBodyInfo.userprofile != null) {
                        prepareJoinRoom(chatBodyInfo);
                        // Join handling runs only while idle; a teacher's join also needs
                        // scrollOnNew.
                        if (this.fragment.isIdle) {
                            if (chatBodyInfo.userprofile.isRoleTeacher()) {
                                if (this.fragment.scrollOnNew) {
                                    prepareMessage(chatBodyInfo);
                                    return;
                                }
                                return;
                            }
                            prepareMessage(chatBodyInfo);
                            return;
                        }
                        return;
                    }
                    return;
                case 3:
                    handleLeftRoom(chatBodyInfo);
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onProcessPacket(ChatMessage chatMessage) {
        if (chatMessage != null) {
            if (Logger.DEBUG) {
                Logger.d(ChatroomFragment.TAG, "onProcessPacket :getFrom=" + chatMessage.getFrom() + "; to=" + chatMessage.getTo() + ";body" + chatMessage.getBody());
            }
            ChatBodyInfo chatBodyInfo = new Gson().fromJson(chatMessage.getBody(), ChatBodyInfo.class);
            if (chatBodyInfo != null) {
                // Direct packets are flagged privateMsg and, unlike group packets, ignore join and
                // leave types.
                chatBodyInfo.privateMsg = true;
                chatBodyInfo.timestamp = System.currentTimeMillis();
                switch (chatBodyInfo.msg_type) {
                    case 0:
                    case 1:
                    case 4:
                    case 5:
                        handleMessage(chatBodyInfo);
                        return;
                    default:
                        return;
                }
            }
        }
    }

    /**
     * XMPP errors keep their own code 7, separate from the connection errors' 5.
     */
    @Override
    public void onXMPPError() {
        this.fragment.handler.sendEmptyMessage(7);
    }
}

/*
 * Joins a chat room through the fragment's chat service on a background thread, then on the main
 * thread registers the fragment's message callback for the room and reports the outcome. A missing
 * service, a RemoteException or a false join result all end as failure, shown as a network error
 * or sent as what 5. The listener receives the final boolean through onVisibilityChanged, and the
 * loading dialog is dismissed. Results are ignored once chatActive is false.
 */
package com.lorrorex.zhiyuan.fragment.chat;

import android.os.AsyncTask;
import android.os.RemoteException;
import android.text.TextUtils;

import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.chat.data.ChatBodyInfo;
import com.lorrorex.zhiyuan.model.ChatRoomModel;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.prefs.ServerConfig;
import com.lorrorex.zhiyuan.view.widget.LoadingDialog;

public class JoinRoomTask extends AsyncTask {
    final ChatroomFragment fragment;
    private String roomId;
    private String userId;

    JoinRoomTask(ChatroomFragment chatroomFragment, String str, String str2) {
        this.fragment = chatroomFragment;
        this.roomId = str;
        this.userId = str2;
    }

    /**
     * Runs on the background thread. A missing service counts as a failed join, not an error.
     */
    protected Boolean joinRoom(Void... voidArr) {
        boolean z;
        try {
            if (this.fragment.chatService != null) {
                z = this.fragment.chatService.joinRoom(this.roomId, this.userId);
            } else {
                z = false;
            }
            return z;
        } catch (RemoteException e) {
            e.printStackTrace();
            return Boolean.valueOf(false);
        }
    }

    @Override
    protected void onCancelled() {
        // Cancelling only dismisses the shared loading dialog.
        LoadingDialog.getInstance(this.fragment.activity).dismiss();
    }

    protected void onJoinResult(Boolean bool) {
        // Results arriving after the chat became inactive are dropped entirely.
        if (this.fragment.chatActive) {
            // Clears the fragment's loadTask field before the result is handled.
            this.fragment.loadTask = null;
            if (bool.booleanValue()) {
                if (this.fragment.chatService != null) {
                    try {
                        // The room id followed by the service suffix, e.g. id 12 and suffix
                        // "@conference.example.com" give "12@conference.example.com".
                        this.fragment.privateTarget = String.valueOf(this.fragment.chatRoomId) + this.fragment.chatService.getRoomSuffix();
                        // Registers messageCallback under privateTarget; a RemoteException here
                        // turns a successful join into failure and sends what 5.
                        this.fragment.chatService.registerCallback(this.fragment.privateTarget, this.fragment.messageCallback);
                        ChatRoomModel chatRoomModel = GlobalData.getInstance().getChatRoomModel();
                        // A non-empty system tip is added as a local row of msg_type -1111. The
                        // refresh and scroll tasks are each removed before being posted, so one of
                        // each is queued at that point.
                        if (!(chatRoomModel == null || TextUtils.isEmpty(chatRoomModel.sys_tip))) {
                            ChatBodyInfo chatBodyInfo = new ChatBodyInfo();
                            chatBodyInfo.msg_content = chatRoomModel.sys_tip;
                            chatBodyInfo.msg_type = -1111;
                            this.fragment.messageAdapter.addMessage(chatBodyInfo);
                            ZhiyuanApplication.getHandler().removeCallbacks(this.fragment.updateListTask);
                            ZhiyuanApplication.getHandler().post(this.fragment.updateListTask);
                            ZhiyuanApplication.getHandler().removeCallbacks(this.fragment.scrollToEndTask);
                            ZhiyuanApplication.getHandler().post(this.fragment.scrollToEndTask);
                        }
                    } catch (RemoteException e) {
                        this.fragment.handler.sendEmptyMessage(5);
                        bool = Boolean.valueOf(false);
                        if (ServerConfig.currentFlag) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // A successful join with no service left still reports false.
                    bool = Boolean.valueOf(false);
                    this.fragment.showNetworkError();
                }
            } else {
                this.fragment.showNetworkError();
            }
            // The listener learns the final outcome, including a failure raised while registering.
            if (this.fragment.messageListener != null) {
                this.fragment.messageListener.onVisibilityChanged(bool.booleanValue());
            }
            LoadingDialog.getInstance(this.fragment.activity).dismiss();
        }
    }

    protected void onProgress(Void... voidArr) {
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        // Raw AsyncTask signature: joinRoom runs with no arguments, and its Boolean is cast back
        // in onPostExecute.
        return joinRoom();
    }

    @Override
    protected void onPostExecute(Object obj) {
        onJoinResult((Boolean) obj);
    }
}

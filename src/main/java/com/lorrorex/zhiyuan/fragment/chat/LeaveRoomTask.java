/*
 * Leaves the current room on a background thread and then tells the listener to clear; onLeft does
 * nothing afterwards.
 */
package com.lorrorex.zhiyuan.fragment.chat;

import android.os.AsyncTask;

public class LeaveRoomTask extends AsyncTask {
    final ChatroomFragment fragment;

    public LeaveRoomTask(ChatroomFragment chatroomFragment) {
        this.fragment = chatroomFragment;
    }

    protected Void leaveRoom(Void... voidArr) {
        try {
            // Any exception, a null chatService included, is swallowed so onClear still runs.
            this.fragment.chatService.leaveRoom();
        } catch (Exception e) {
        }
        if (this.fragment.messageListener != null) {
            this.fragment.messageListener.onClear();
        }
        return null;
    }

    protected void onLeft(Void voidR) {
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        return leaveRoom();
    }

    @Override
    protected void onPostExecute(Object obj) {
        onLeft((Void) obj);
    }
}

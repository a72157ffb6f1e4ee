/*
 * Turns cancellation of the chat loading dialog into onConnectionChanged(false) on the activity,
 * which then finishes.
 */
package com.lorrorex.zhiyuan.chat.activity;

import android.content.DialogInterface;

class ChatActivityCancelListener implements DialogInterface.OnCancelListener {
    final ChatActivity activity;

    ChatActivityCancelListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.onConnectionChanged(false);
    }
}

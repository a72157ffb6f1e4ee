/*
 * Handles the quit dialog: it allows leaving the chatroom and finishes the current activity, then
 * opens the login screen for Ok or the main activity for Cancel.
 */
package com.lorrorex.zhiyuan.fragment.chat;

import android.content.Intent;

import com.lorrorex.zhiyuan.activity.main.MainActivity;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.widget.DialogButton;
import com.lorrorex.zhiyuan.view.widget.DialogListener;

class QuitDialogListener implements DialogListener {
    final ChatroomFragment fragment;

    QuitDialogListener(ChatroomFragment chatroomFragment) {
        this.fragment = chatroomFragment;
    }

    @Override
    public void onResult(DialogButton dialogButton) {
        // When the host activity is gone nothing happens, not even the quit flag.
        if (this.fragment.getHostActivity() != null) {
            GlobalData.getInstance().setCanQuitChatroom(true);
            if (this.fragment.activity != null) {
                this.fragment.activity.finish();
            }
            // Buttons other than Ok and Cancel only set the flag and finish the activity.
            switch (dialogButton) {
                case Ok:
                    AppNavigator.openLogin(this.fragment.getHostActivity());
                    return;
                case Cancel:
                    Intent intent = new Intent(this.fragment.getHostActivity(), MainActivity.class);
                    this.fragment.getHostActivity().startActivity(intent);
                    return;
                default:
                    return;
            }
        }
    }
}

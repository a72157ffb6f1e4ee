/*
 * Hosts a chat room screen. onCreate copies the launching intent's teacher name, cover URL,
 * consult id, time and history flag into the arguments of a ChatroomFragment placed in the content
 * frame, and builds a cancelable loading dialog. When the base class reports the chat service
 * ready, the fragment gets the service first and then starts the chat. A connection change, a back
 * press, a dialog cancel and a pause while the global quit flag is set all end in finish().
 */
package com.lorrorex.zhiyuan.chat.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.activity.shared.BaseChatActivity;
import com.lorrorex.zhiyuan.fragment.chat.ChatroomFragment;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.view.widget.LoadingDialog;

public class ChatActivity extends BaseChatActivity {
    private ChatroomFragment chatFragment;
    private String teacherName;
    private String coverUrl;
    private int    consultId;
    private long   littleTime;
    private int historyFlag;
    private Dialog loadingDialog;

    @Override
    public void onConnectionChanged(boolean state) {
        // The state argument is ignored, so any connection change closes the screen.
        finish();
    }

    @Override
    public void onChatServiceReady() {
        if (chatFragment != null) {
            // The service is set before startChat() so the fragment has it once the chat begins.
            chatFragment.setChatService(chatService);
            chatFragment.startChat();
        }
    }

    @Override
    public void onChatServiceLost() {

    }

    public void exitChat() {
        // The value passed does not change the outcome, because onConnectionChanged finishes for
        // either value.
        onConnectionChanged(true);
    }

    @Override
    public void onBackPressed() {
        exitChat();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shared_contentframe);

        Intent intent = getIntent();
        // With no intent the fields keep their defaults (null strings, zero numbers), and those
        // defaults still go into the fragment arguments.
        if (null != intent) {
            teacherName = intent.getStringExtra("teacherName");
            coverUrl = intent.getStringExtra("coverUrl");
            consultId = intent.getIntExtra("consultID", 0);
            littleTime = intent.getLongExtra("littleTime", 0L);
            historyFlag = intent.getIntExtra("isHistory", 0);
        }

        chatFragment = new ChatroomFragment();
        Bundle args = new Bundle();
        args.putString("teacherName", teacherName);
        args.putString("coverUrl", coverUrl);
        args.putInt("consultID", consultId);
        // The cast keeps only the low 32 bits, so 5000000000L would arrive as 705032704.
        args.putInt("littleTime", (int)littleTime);
        args.putInt("isHistory", historyFlag);
        chatFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                                   .replace(R.id.content_frame, chatFragment)
                                   .commitAllowingStateLoss();

        // The dialog is built here but not shown in this class; outside touches are ignored, so
        // only a cancel such as the back key reaches the listener, which finishes the activity.
        loadingDialog = LoadingDialog.getInstance(this).createDialog(true, "正在进入...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(true);
        loadingDialog.setOnCancelListener(new ChatActivityCancelListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground closes the chat only when the global flag allows it; otherwise
        // the activity stays open in the background.
        if (GlobalData.getInstance().isCanQuitChatroom()) {
            exitChat();
        }
    }
}

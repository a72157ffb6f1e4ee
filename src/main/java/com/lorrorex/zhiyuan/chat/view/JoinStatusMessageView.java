/*
 * Renders one chat row for a system notice or a join/leave status, picking which child views to
 * show from the message type. setData stores the message and redraws. The children are looked up
 * once in onFinishInflate, so setData only works after inflation. Type -1111 shows only the system
 * text, type 5 shows the message content, and other types show a name plus a joined or left label,
 * with a distinct background when the profile role is 1.
 */
package com.lorrorex.zhiyuan.chat.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.chat.data.ChatBodyInfo;
import com.lorrorex.zhiyuan.chat.data.ChatUserProfileInfo;

/**
 * 显示加入与离开状态的消息
 */
public class JoinStatusMessageView extends RelativeLayout {
    /**
     * The message last passed to setData. updateView reads only this field.
     */
    protected ChatBodyInfo bodyInfo;
    private TextView contentText;
    private TextView statusText;
    private TextView sysText;
    private View leftImage;
    private View rightImage;
    private View sysContainer;
    private View contentContainer;

    /**
     * Child view references stay null until onFinishInflate, so instances built without inflating
     * the layout cannot take setData.
     */
    public JoinStatusMessageView(Context context) {
        super(context);
    }

    public JoinStatusMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initViews() {
        contentText = (TextView) findViewById(R.id.tv_chatcontent);
        statusText = (TextView) findViewById(R.id.tv_chatstatus);
        leftImage = findViewById(R.id.chat_teacher_join_left_img);
        rightImage = findViewById(R.id.chat_teacher_join_right_img);
        sysText = (TextView) findViewById(R.id.tv_chatsys);
        sysContainer = findViewById(R.id.tv_chatsys_container);
        contentContainer = findViewById(R.id.chatcontent_container);
    }

    /**
     * Does nothing when bodyInfo is null. Otherwise the chosen branch sets visibility first and
     * then text, background and colours.
     */
    private void updateView() {
        if (bodyInfo != null) {
            // System notice: only the system container is shown, and the content, status and both
            // side images are hidden.
            if (bodyInfo.msg_type == -1111) {
                sysText.setText(bodyInfo.msg_content);
                sysContainer.setVisibility(View.VISIBLE);
                contentText.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
                leftImage.setVisibility(View.GONE);
                rightImage.setVisibility(View.GONE);
            } else {
                // For type 5 the content text is set here and the status line hidden. The profile
                // branch below then repeats the content text if a profile exists.
                if(bodyInfo.msg_type == 5) {
                    sysContainer.setVisibility(View.GONE);
                    contentText.setVisibility(View.VISIBLE);
                    contentText.setText(bodyInfo.msg_content);
                    statusText.setVisibility(View.GONE);
                } else {
                    sysContainer.setVisibility(View.GONE);
                    contentText.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.VISIBLE);
                }
                // With no profile, the name, background and colours are left unchanged from any
                // earlier setData call.
                if (bodyInfo.userprofile != null) {
                    ChatUserProfileInfo profile = bodyInfo.userprofile;
                    statusText.setTextColor(Color.WHITE);
                    contentText.setTextColor(Color.WHITE);
                    if (profile.role == 1 && bodyInfo.msg_type != 5) {
                        contentContainer.setBackgroundResource(R.drawable.chatroom_teacherenter_bg);
                        // An empty name falls back to the default user name without the teacher
                        // format. Otherwise the name is wrapped in the teacher format string.
                        contentText.setText(TextUtils.isEmpty(profile.name) ? getContext().getString(R.string.defult_user_name) : (String.format(getResources().getString(R.string.classroom_main_teacher_format), profile.name)));
                        leftImage.setVisibility(View.GONE);
                        rightImage.setVisibility(View.GONE);
                        if (bodyInfo.msg_type == 2) {
                            statusText.setText(R.string.classroom_main_teacher_joined_room);
                        } else if (bodyInfo.msg_type == 3) {
                            statusText.setText(R.string.classroom_main_left_room);
                        }
                    } else if(bodyInfo.msg_type != 5) {
                        contentContainer.setBackgroundResource(R.drawable.message_prompt_bg);
                        // A non-empty name gets the suffix 等人 appended, so "Li" shows as "Li等人".
                        contentText.setText(TextUtils.isEmpty(profile.name) ? getContext().getString(R.string.defult_user_name) : profile.name + "等人");
                        leftImage.setVisibility(View.GONE);
                        rightImage.setVisibility(View.GONE);
                        if (bodyInfo.msg_type == 2) {
                            statusText.setText(R.string.classroom_main_joined_room);
                        } else if (bodyInfo.msg_type == 3) {
                            statusText.setText(R.string.classroom_main_left_room);
                        }
                    } else if(bodyInfo.msg_type == 5) {
                        contentText.setText(bodyInfo.msg_content);
                    }

                }
            }
        }
    }

    /**
     * Children exist only once inflation ends, so initViews must run here before any setData call.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public void setData(ChatBodyInfo data) {
        bodyInfo = data;
        updateView();
    }
}

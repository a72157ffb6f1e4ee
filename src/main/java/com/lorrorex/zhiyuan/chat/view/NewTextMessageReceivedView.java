/*
 * Received text message row. After inflation it finds its views and makes the text selectable.
 * Each refreshContent fills the sender name, teacher badge, text colour, private marker, message
 * text and avatar from the bound message. Nothing is filled until bind supplies a message with a
 * sender profile.
 */
package com.lorrorex.zhiyuan.chat.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.chat.data.ChatUserProfileInfo;
import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.util.UniversalImageLoader;
import com.lorrorex.zhiyuan.view.widget.CircularImage;

/**
 * 收到的文字内容消息
 *
 */
public class NewTextMessageReceivedView extends NewMessageView {

    /**
     * 消息文本
     */
    private TextView contentText;
    /**
     * 老师标签
     */
    private View teacherBadge;
    /**
     * 管理员标签
     */
    private View adminBadge;
    /**
     * 私聊标签容器
     */
    private View privateAvatarContainer;
    /**
     * 用户名
     */
    private TextView nameText;
    /**
     * 头像
     */
    private CircularImage avatarView;

    /**
     * 构造函数
     */
    public NewTextMessageReceivedView(Context context) {
        super(context);
    }

    /**
     * 构造函数
     */
    public NewTextMessageReceivedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // Every id looked up here must exist in the inflated layout; contentText and avatarView
        // are used at once, so a missing one fails here.
        contentText = (TextView) findViewById(R.id.tv_chatcontent);
        contentText.setTextIsSelectable(true);
        nameText = (TextView) findViewById(R.id.tv_chat_avator);
        avatarView = (CircularImage) findViewById(R.id.messageitemview_avatar);
        privateAvatarContainer = findViewById(R.id.private_chat_avator_container);
        adminBadge = findViewById(R.id.tv_chat_role_admin);
        teacherBadge = findViewById(R.id.tv_chat_role_teacher);
        avatarView.setEnableTouch(false);
    }

    @Override
    protected void refreshContent() {
        if (message == null) {
            return;
        }
        ChatUserProfileInfo profile = message.userprofile;
        if (profile == null) {
            return;
        }
        // Both badges are reset on each refresh because a row can be rebound to another sender;
        // the admin badge is never made visible in this class.
        adminBadge.setVisibility(GONE);
        teacherBadge.setVisibility(GONE);
        // Role 1 uses the teacher name format, the teacher text colour and the teacher badge. Any
        // other role shows the name, or the default name when empty, in gray with the student text
        // colour.
        if (profile.role == 1) {
            nameText.setText(String.format(this.getContext().getString(R.string.classroom_main_teacher_format), profile.name));
            contentText.setTextColor(getResources().getColor(R.color.chatroom_teacher_new_txt_color));
            teacherBadge.setVisibility(VISIBLE);
        } else {
            nameText.setText(TextUtils.isEmpty(message.userprofile.name) ? getResources().getString(R.string.defult_user_name) : message.userprofile.name);
            nameText.setTextColor(getResources().getColor(R.color.ltgray));
            contentText.setTextColor(getResources().getColor(R.color.chatroom_student_txt_color));
        }

        if (message.privateMsg) {
            privateAvatarContainer.setVisibility(VISIBLE);
        } else {
            privateAvatarContainer.setVisibility(GONE);
        }
        contentText.setText(message.msg_content);
        // A missing icon becomes an empty URL; the last two arguments are the no-avatar resource
        // and the sex-based default avatar.
        String url = profile.icon == null ? "" : profile.icon.url;
        UniversalImageLoader.getInstance().displayImage(avatarView, url, AppUtils.getNoAvatarRes(), AppUtils.getDefaultAvatarRes(profile.sex));
    }

    @Override
    protected void onFinishInflate() {
        // super runs first so the base class finds the timestamp views before initViews.
        super.onFinishInflate();
        initViews();
    }

}

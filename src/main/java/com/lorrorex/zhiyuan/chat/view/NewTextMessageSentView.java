/*
 * Sent text message row. After inflation it finds its views, makes the text selectable and wires
 * the status container to a SentTextClickListener. refreshContent then fills the avatar, the
 * private marker with the recipient name, the text colour and the message text from the bound
 * message.
 */
package com.lorrorex.zhiyuan.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.chat.data.ChatUserProfileInfo;
import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.util.UniversalImageLoader;
import com.lorrorex.zhiyuan.view.widget.CircularImage;

import org.apache.http.util.TextUtils;

/**
 * 发送的文字内容消息
 *
 */
public class NewTextMessageSentView extends NewMessageView {

    /**
     * 消息文本
     */
    private TextView contentText;
    /**
     * 用户名
     */
    private TextView nameText;
    /**
     * 消息状态容器
     */
    View statusContainer;
    /**
     * 发送中进度
     */
    ProgressBar sendingProgress;
    /**
     * 头像
     */
    private CircularImage avatarView;
    /**
     * 私聊标签容器
     */
    private View privateAvatarContainer;
    /**
     * 点击监听
     */
    private OnClickListener statusClickListener = new SentTextClickListener(this);

    /**
     * 构造函数
     */
    public NewTextMessageSentView(Context context) {
        super(context);
    }

    /**
     * 构造函数
     */
    public NewTextMessageSentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // statusClickListener is created by its field initializer during construction, so it
        // already exists when inflation reaches this method.
        contentText = (TextView) findViewById(R.id.tv_chatcontent);
        contentText.setTextIsSelectable(true);
        statusContainer = findViewById(R.id.msg_status_container);
        sendingProgress = (ProgressBar) findViewById(R.id.pb_sending);
        nameText = (TextView) findViewById(R.id.tv_chat_avator);
        avatarView = (CircularImage) findViewById(R.id.messageitemview_avatar);
        privateAvatarContainer = findViewById(R.id.private_chat_avator_container);
        statusContainer.setOnClickListener(statusClickListener);
        avatarView.setEnableTouch(false);
    }

    @Override
    protected void refreshContent() {
        if (message == null) {
            return;
        }

        ChatUserProfileInfo profile = message.userprofile;
        // Without a sender profile, the avatar, private marker, name and colour are skipped, but
        // the text is still set.
        if (profile != null) {
            String iconurl = "";
            if (profile.icon != null) {
                iconurl = profile.icon.url;
            }
            UniversalImageLoader.getInstance().displayImage(avatarView, iconurl,
                    AppUtils.getNoAvatarRes(), AppUtils.getDefaultAvatarRes(profile.sex));
            // The name is set only for private messages, where it shows the recipient's toName or
            // the default name; on a public message nameText keeps its previous text.
            if (message.privateMsg) {
                privateAvatarContainer.setVisibility(VISIBLE);
                nameText.setText(TextUtils.isEmpty(message.toName) ? getResources().getString(R.string.defult_user_name) : message.toName);
            } else {
                privateAvatarContainer.setVisibility(GONE);
            }

            contentText.setTextColor(getResources().getColor(R.color.white));
        }
        contentText.setText(message.msg_content);
        avatarView.setEnableTouch(false);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }
}

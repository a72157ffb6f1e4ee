/*
 * Sent voice message row. refreshContent fills the avatar, the recipient name for private
 * messages, the status and loading views from the audio status, the play icon, the duration text
 * and a right-aligned bar sized by clip length. As in the received row, the play icon's tag holds
 * the local file path used to ask VoicePlayer whether this clip is playing. While attached, the
 * row listens on EventBus so that onEvent can play a finished download of its own audio URL
 * through playAudio.
 */
package com.lorrorex.zhiyuan.chat.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.chat.VoicePlayer;
import com.lorrorex.zhiyuan.chat.data.ChatAudioInfo;
import com.lorrorex.zhiyuan.chat.data.ChatUserProfileInfo;
import com.lorrorex.zhiyuan.fragment.chat.ChatroomFragment;
import com.lorrorex.zhiyuan.providers.downloads.DownloadEvent;
import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.util.DensityUtil;
import com.lorrorex.zhiyuan.util.UniversalImageLoader;
import com.lorrorex.zhiyuan.util.Logger;
import com.lorrorex.zhiyuan.view.widget.CircularImage;

import de.greenrobot.event.EventBus;

import org.apache.http.util.TextUtils;

/**
 * 发送的语音消息
 */
public class NewVoiceMessageSentView extends NewMessageView {

    /**
     * 语音播放icon
     */
    ImageView voiceIcon;
    /**
     * 消息状态容器
     */
    View statusView;
    /**
     * 加载进度
     */
    View loadingView;
    /**
     * 语音播放信息条
     */
    private View voiceContainer;
    /**
     * 播放时长
     */
    private TextView durationText;
    /**
     * 用户名
     */
    private TextView nameText;
    /**
     * 头像
     */
    private CircularImage avatarView;
    /**
     * 私聊标签容器
     */
    private View privateAvatarContainer;
    /**
     * 点击
     */
    private OnClickListener clickListener = new SentVoiceClickListener(this);

    /**
     * 构造函数
     */
    public NewVoiceMessageSentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构造函数
     */
    public NewVoiceMessageSentView(Context context) {
        super(context);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // statusView and loadingView assigned here are this class's own fields, which hide
        // NewMessageView's fields of the same names; code reading them through a NewMessageView
        // reference sees the base fields. The voice bar and the status view share one
        // SentVoiceClickListener.
        voiceContainer = findViewById(R.id.voice_container);
        statusView = findViewById(R.id.msg_status);
        nameText = (TextView) findViewById(R.id.tv_chat_avator);
        avatarView = (CircularImage) findViewById(R.id.messageitemview_avatar);
        privateAvatarContainer = findViewById(R.id.private_chat_avator_container);
        loadingView = findViewById(R.id.errorview_loading_view);
        voiceIcon = (ImageView) findViewById(R.id.iv_voice);
        durationText = (TextView) findViewById(R.id.tv_length);
        avatarView.setEnableTouch(false);
        voiceContainer.setOnClickListener(clickListener);
        statusView.setOnClickListener(clickListener);
    }

    /**
     * 播放语音
     *
     * @param parameters 本地路径
     */
    final void playAudio(String parameters) {
        // An empty path does nothing. A clip already playing is stopped and a DownloadEvent tagged
        // with ChatroomFragment's simple name is posted. The tag is then set to the new path
        // before play is called, and onStop runs last.
        if (Logger.enabled) {
            Logger.debug("voice", "path " + parameters);
        }
        if (!TextUtils.isEmpty(parameters)) {
            if (VoicePlayer.getInstance().isPlaying()) {
                VoicePlayer.getInstance().stop();
                EventBus.getDefault().post(DownloadEvent.create(ChatroomFragment.class.getSimpleName(), 1, 0, ""));
            }
            voiceIcon.setTag(parameters);
            VoicePlayer.getInstance().play(parameters);
            if (voiceDataChangeListener != null) {
                voiceDataChangeListener.onStop();
            }
        }
    }

    @Override
    protected void refreshContent() {
        if (message == null || message.msg_audio == null) {
            return;
        }

        ChatAudioInfo audio = message.msg_audio;
        ChatUserProfileInfo profile = message.userprofile;
        if (profile != null) {
            String iconurl = "";
            if (profile.icon != null) {
                iconurl = profile.icon.url;
            }
            UniversalImageLoader.getInstance().displayImage(avatarView, iconurl,
                    AppUtils.getNoAvatarRes(), AppUtils.getDefaultAvatarRes(profile.sex));
            if (message.privateMsg) {
                privateAvatarContainer.setVisibility(VISIBLE);
                // Here the name row shows the recipient, not the sender, and it is set only for
                // private messages.
                nameText.setText(TextUtils.isEmpty(message.toName) ? getResources().getString(R.string.defult_user_name) : message.toName);
            } else {
                privateAvatarContainer.setVisibility(GONE);
            }
            // Audio status 2 shows the status view and status 0 the loading view; any other status
            // hides both. Both are updated only when a sender profile is present.
            statusView.setVisibility(audio.status == 2 ? View.VISIBLE : View.GONE);
            loadingView.setVisibility(audio.status == 0 ? View.VISIBLE : View.GONE);
        }
        voiceIcon.setTag(message.msg_audio.getLocalFilePath());
        // While VoicePlayer is playing the tagged path, the animated icon is shown, which assumes
        // voice_to_icon is an AnimationDrawable; otherwise the static right-side icon replaces it.
        if (VoicePlayer.getInstance().isPlayingPath(voiceIcon.getTag())) {
            voiceIcon.setImageResource(R.drawable.voice_to_icon);
            AnimationDrawable drawable = (AnimationDrawable) voiceIcon.getDrawable();
            drawable.start();
        } else {
            voiceIcon.setImageResource(R.drawable.voicenode_icon_right_nomal);
        }
        // The clip length is truncated to whole seconds for both the text and the bar width.
        durationText.setText(formatDuration((int) audio.length));
        avatarView.setEnableTouch(false);
        setVoiceWidth(voiceContainer, (int) message.msg_audio.length);
    }

    @Override
    protected void setVoiceWidth(View container, int lengthInSec) {
        // The width runs from 63dp to 188dp over 0 to 60 s. At density 1, 45 s gives
        // (188-63)*45/60+63 = 156, and a negative length floors at 63. ALIGN_PARENT_RIGHT keeps
        // the bar at the right edge.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
        int minWidth = DensityUtil.dpToPx(getContext(), 63);
        int maxWidth = DensityUtil.dpToPx(getContext(), 188);
        int barLength = (maxWidth - minWidth) * lengthInSec / 60 + minWidth;
        if (barLength >= minWidth) {
            if (barLength > maxWidth) {
                barLength = maxWidth;
            }
        } else {
            barLength = minWidth;
        }
        params.width = barLength;
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        container.requestLayout();
    }

    /**
     * 下载语音完毕后调用播放
     *
     * @param event 　下载消息对象
     */
    public void onEvent(DownloadEvent event) {
        // Same filter as the received row: status 8 with a file path and URL, a subtype 4 message
        // with audio, and a matching audio URL. The tag is first set from the old local path, the
        // new path is then stored, and playAudio finally sets the tag to the downloaded path.
        if (event != null && event.getStatus() == 8 &&
                !TextUtils.isEmpty(event.getFilePath()) && !TextUtils.isEmpty(event.getUrl())
                && message != null && message.msg_audio != null
                && message.subtype == 4
                && event.getUrl().equals(message.msg_audio.url)) {
            voiceIcon.setTag(message.msg_audio.getLocalFilePath());
            message.msg_audio.localFilePath = event.getFilePath();
            playAudio(event.getFilePath());
        }
    }

    /**
     * onEvent(DownloadEvent) hears downloads only while the row is on screen.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Guarded because the row can be attached again while still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach keeps rows that are off screen from reacting to downloads.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }
}

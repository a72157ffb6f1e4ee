/*
 * Received voice message row. refreshContent fills the sender avatar, name and badges, the play
 * icon, the unread dot, the duration text and a left-aligned bar whose width grows with clip
 * length. The play icon's tag holds the clip's local file path, and VoicePlayer.isPlayingPath is
 * asked with that tag to decide whether the icon animates. While attached, the row is subscribed
 * to EventBus, and onEvent plays the clip once a download of this message's audio URL completes.
 * playAudio stops any current playback and posts a DownloadEvent before starting the new clip.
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
 * 收到的语音消息
 */
public class NewVoiceMessageReceivedView extends NewMessageView {

    /**
     * 语音播放icon
     */
    ImageView voiceIcon;
    /**
     * 消息未读提示
     */
    View unreadIndicator;
    /**
     * 语音播放信息条
     */
    private View voiceContainer;
    /**
     * 语音播放错误状态容器
     */
    /**
     * 播放时长
     */
    private TextView durationText;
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
     * 点击语音条
     */
    private OnClickListener clickListener = new ReceivedVoiceClickListener(this);

    /**
     * 构造函数
     */
    public NewVoiceMessageReceivedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构造函数
     */
    public NewVoiceMessageReceivedView(Context context) {
        super(context);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // statusView is the NewMessageView field, so code holding the row as a NewMessageView sees
        // it; the voice bar and the status view share one ReceivedVoiceClickListener.
        voiceContainer = findViewById(R.id.voice_container);
        statusView = findViewById(R.id.msg_status);
        nameText = (TextView) findViewById(R.id.tv_chat_avator);
        avatarView = (CircularImage) findViewById(R.id.messageitemview_avatar);
        privateAvatarContainer = findViewById(R.id.private_chat_avator_container);
        voiceIcon = (ImageView) findViewById(R.id.iv_voice);
        durationText = (TextView) findViewById(R.id.tv_length);
        unreadIndicator = findViewById(R.id.msg_not_read);
        adminBadge = findViewById(R.id.tv_chat_role_admin);
        teacherBadge = findViewById(R.id.tv_chat_role_teacher);
        voiceContainer.setOnClickListener(clickListener);
        statusView.setOnClickListener(clickListener);
        avatarView.setEnableTouch(false);
    }

    /**
     * 播放语音
     *
     * @param path 本地路径
     */
    final void playAudio(String path) {
        // An empty path does nothing. If a clip is playing, it is stopped and a DownloadEvent
        // tagged with ChatroomFragment's simple name is posted before the new one starts. The
        // listener's onStop runs after play is called.
        if (Logger.enabled) {
            Logger.debug("voice", "path " + path);
        }
        if (!TextUtils.isEmpty(path)) {
            if (VoicePlayer.getInstance().isPlaying()) {
                VoicePlayer.getInstance().stop();
                EventBus.getDefault().post(DownloadEvent.create(ChatroomFragment.class.getSimpleName(), 1, 0, ""));
            }
            VoicePlayer.getInstance().play(path);
            if (voiceDataChangeListener != null) {
                voiceDataChangeListener.onStop();
            }
        }
    }

    @Override
    protected void refreshContent() {
        // Rows without audio are left as they are.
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

            adminBadge.setVisibility(View.GONE);
            teacherBadge.setVisibility(View.GONE);
            // Role 1 gets the teacher name format and badge; other roles show the name, or the
            // default name, in gray. The admin badge is only ever hidden.
            if (profile.role == 1) {
                nameText.setText(String.format(this.getContext().getString(R.string.classroom_main_teacher_format), profile.name));
                teacherBadge.setVisibility(this.VISIBLE);
            } else {
                nameText.setText(TextUtils.isEmpty(profile.name) ? getResources().getString(R.string.defult_user_name) : profile.name);
                nameText.setTextColor(getResources().getColor(R.color.ltgray));
            }


            if (message.privateMsg) {
                privateAvatarContainer.setVisibility(VISIBLE);
            } else {
                privateAvatarContainer.setVisibility(GONE);
            }
            // A new AvatarClickListener is attached on each refresh so that the dialog opens for
            // the current sender.
            avatarView.setOnClickListener(new AvatarClickListener(this, profile));
        }
        // The tag carries the local file path that is checked against the player. If this row's
        // clip is playing, the animated icon is shown and started, which assumes voice_from_icon
        // is an AnimationDrawable.
        voiceIcon.setTag(message.msg_audio.getLocalFilePath());
        if (VoicePlayer.getInstance().isPlayingPath(voiceIcon.getTag())) {
            voiceIcon.setImageResource(R.drawable.voice_from_icon);
            AnimationDrawable drawable = (AnimationDrawable) voiceIcon.getDrawable();
            drawable.start();
        } else {
            // A running animation is stopped before the static image replaces it, since the row
            // may have been animating before a rebind.
            if (voiceIcon.getDrawable() instanceof AnimationDrawable) {
                (((AnimationDrawable) voiceIcon.getDrawable())).stop();
            }
            voiceIcon.setImageResource(R.drawable.voicenode_icon_nomal);
        }
        // The unread dot shows while isRead is false.
        unreadIndicator.setVisibility(message.isRead ? View.GONE : View.VISIBLE);
        // The clip length is truncated to whole seconds for both the text and the bar width.
        durationText.setText(formatDuration((int) audio.length));
        avatarView.setEnableTouch(false);
        setVoiceWidth(voiceContainer, (int) message.msg_audio.length);
    }

    @Override
    protected void setVoiceWidth(View container, int lengthInSec) {
        // Same curve as the base version but from 63dp to 188dp: at density 1, 20 s gives
        // (188-63)*20/60+63 = 104, and 60 s or more gives 188. ALIGN_PARENT_LEFT pins the bar to
        // the left edge of its RelativeLayout parent.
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
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        container.requestLayout();
    }

    /**
     * 下载语音完毕后调用播放
     *
     * @param event 　下载消息对象
     */
    public void onEvent(DownloadEvent event) {
        // Reacts only to a DownloadEvent with status 8, a file path and a URL, and only when this
        // row holds a subtype 4 message with audio whose URL equals the event's. Every attached
        // row receives the event, and this match picks the row that plays it. The path is stored
        // on the audio before the tag is refreshed, so the tag holds the downloaded path.
        if (event != null && event.getStatus() == 8 &&
                !TextUtils.isEmpty(event.getFilePath()) && !TextUtils.isEmpty(event.getUrl())
                && message != null && message.msg_audio != null
                && message.subtype == 4
                && event.getUrl().equals(message.msg_audio.url)) {
            message.msg_audio.localFilePath = event.getFilePath();
            voiceIcon.setTag(message.msg_audio.getLocalFilePath());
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

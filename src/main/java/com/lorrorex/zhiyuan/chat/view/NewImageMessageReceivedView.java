/*
 * Renders a received image message: it loads the picture from its remote URL and shows the
 * sender's name, role badge and avatar. It extends NewMessageView and fills the inherited picture,
 * status, loading and mask views and the size limits in initViews, which runs from
 * onFinishInflate. refreshContent then applies the current message. The avatar container is shown
 * only for private messages, and the status view appears when the image status is 2.
 */
package com.lorrorex.zhiyuan.chat.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.chat.data.ChatUserProfileInfo;
import com.lorrorex.zhiyuan.model.contact.UserIcon;
import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.util.DensityUtil;
import com.lorrorex.zhiyuan.util.UniversalImageLoader;
import com.lorrorex.zhiyuan.view.widget.CircularImage;

/**
 * 图片接收
 */
public class NewImageMessageReceivedView extends NewMessageView {
    private TextView avatorText;
    private CircularImage avatarView;
    private View avatarContainer;
    private View teacherRole;
    private View adminRole;


    public NewImageMessageReceivedView(Context context) {
        super(context);
    }

    public NewImageMessageReceivedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Field initializers run right after the superclass constructor. The listener therefore exists
     * before onFinishInflate calls initViews, which attaches it to the picture and status views.
     */
    private View.OnClickListener clickListener = new ImageMessageClickListener(this);

    private void initViews() {
        pictureView = (ImageView) findViewById(R.id.iv_sendPicture);
        pictureView.setOnClickListener(clickListener);
        statusView = findViewById(R.id.msg_status);
        statusView.setOnClickListener(clickListener);
        avatorText = (TextView) findViewById(R.id.tv_chat_avator);
        avatarView = (CircularImage) findViewById(R.id.messageitemview_avatar);
        avatarContainer = findViewById(R.id.private_chat_avator_container);
        loadingView = findViewById(R.id.errorview_loading_view);
        maskView = (ImageView) findViewById(R.id.iv_sendPicture_mask);

        adminRole = findViewById(R.id.tv_chat_role_admin);
        teacherRole = findViewById(R.id.tv_chat_role_teacher);
        avatarView.setEnableTouch(false);
        // Caps the picture at 230 by 160 dp, converted to pixels. With adjustViewBounds, a wide
        // image shrinks to fit while keeping its aspect ratio.
        maxHeight = DensityUtil.dip2px(getContext(),160);
        maxWidth =  DensityUtil.dip2px(getContext(),230);
        pictureView.setAdjustViewBounds(true);
        pictureView.setMaxWidth(maxWidth);
        pictureView.setMaxHeight(maxHeight);
    }

    @Override
    protected void refreshContent() {
        // Nothing is drawn unless the message has a sender profile and an image. In that case
        // every view keeps its previous state.
        if (message != null && message.userprofile != null && message.msg_image != null) {
            final UserIcon iconInfo = message.msg_image;
            // Received images always load from iconInfo.url. ImageLoadListener gets the same
            // UserIcon so it can work with this image's data.
            UniversalImageLoader.getInstance().loadImage(pictureView, iconInfo.url, 0, 0, true,
                    new ImageLoadListener(this, iconInfo));
            ChatUserProfileInfo profile = message.userprofile;
            if (profile != null) {
                // Both badges are hidden first so that only the teacher badge can become visible.
                // This method never shows the admin badge.
                adminRole.setVisibility(View.GONE);
                teacherRole.setVisibility(View.GONE);
                if (profile.role == 1) {
                    // The teacher branch formats profile.name without the empty-name fallback used
                    // for other roles, and it does not set the text colour.
                    avatorText.setText(String.format(getContext().getString(R.string.classroom_main_teacher_format), profile.name));
                    teacherRole.setVisibility(View.VISIBLE);
                } else {
                    avatorText.setText(TextUtils.isEmpty(profile.name) ? getResources().getString(R.string.defult_user_name) : profile.name);
                    avatorText.setTextColor(getResources().getColor(R.color.ltgray));
                }
                if(message.privateMsg) {
                    avatarContainer.setVisibility(View.VISIBLE);
                } else {
                    avatarContainer.setVisibility(View.GONE);
                }

                // A missing profile icon becomes an empty URL, which is passed to displayImage
                // together with the no-avatar resource and a default avatar chosen by profile.sex.
                String icon = (profile.icon == null) ? "" : profile.icon.url;
                UniversalImageLoader.getInstance().displayImage(avatarView, icon, AppUtils.getNoAvatarRes(), AppUtils.getDefaultAvatarRes(profile.sex));
                avatarView.setOnClickListener(new AvatarClickListener(this, profile));
            }
            // A status of 2 reveals the status view. Tapping it goes to the same listener as the
            // picture.
            statusView.setVisibility(iconInfo.status == 2 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }
}

/*
 * Renders an image message the user sent. It shows a loading spinner while the upload is pending
 * and prefers the local copy of the picture over its URL. Inherited picture, status, loading and
 * mask views and the size limits are filled in initViews from onFinishInflate. refreshContent then
 * applies the current message. The avatar container is hidden in both the private and the public
 * case, and only private messages set the name text, which shows the recipient.
 */
package com.lorrorex.zhiyuan.chat.view;

import android.content.Context;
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

import org.apache.http.util.TextUtils;

/**
 * @todo 图片发送
 */
public class NewImageMessageSentView extends NewMessageView {
    private TextView avatorText;
    private CircularImage avatarView;
    private View avatarContainer;


    public NewImageMessageSentView(Context context) {
        super(context);
    }

    public NewImageMessageSentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Created during construction, before initViews attaches it to the picture and status views in
     * onFinishInflate.
     */
    private View.OnClickListener clickListener = new ImageMessageClickListener(this);

    private void initViews() {
        pictureView = (ImageView) findViewById(R.id.iv_sendPicture);
        statusView = findViewById(R.id.msg_status);
        pictureView.setOnClickListener(clickListener);
        statusView.setOnClickListener(clickListener);
        avatorText = (TextView) findViewById(R.id.tv_chat_avator);
        avatarView = (CircularImage) findViewById(R.id.messageitemview_avatar);
        avatarContainer = findViewById(R.id.private_chat_avator_container);
        loadingView = findViewById(R.id.errorview_loading_view);
        maskView = (ImageView) findViewById(R.id.iv_sendPicture_mask);

        // Same 230 by 160 dp cap as the received view. adjustViewBounds keeps the image's aspect
        // ratio within these bounds.
        maxHeight = DensityUtil.dip2px(getContext(),160);
        maxWidth =  DensityUtil.dip2px(getContext(),230);
        pictureView.setAdjustViewBounds(true);
        pictureView.setMaxWidth(maxWidth);
        pictureView.setMaxHeight(maxHeight);
        avatarView.setEnableTouch(false);
    }

    @Override
    protected void refreshContent() {
        if (message != null && message.userprofile != null && message.msg_image != null) {
            final UserIcon iconInfo = message.msg_image;
            // History messages never change the spinner here. For live messages a status of 0
            // shows it, and any other status hides it.
            if (!message.isHistory) {
                loadingView.setVisibility(iconInfo.status == 0 ? View.VISIBLE : View.GONE);
            }
            ChatUserProfileInfo profile = message.userprofile;
            if (profile != null) {
                // A missing profile icon becomes an empty URL, so displayImage falls back to the
                // no-avatar resource and a default avatar chosen by sex.
                String icon = (profile.icon == null) ? "" : profile.icon.url;
                UniversalImageLoader.getInstance().displayImage(avatarView, icon, AppUtils.getNoAvatarRes(), AppUtils.getDefaultAvatarRes(profile.sex)); //默认头像
                if(message.privateMsg) {
                    avatarContainer.setVisibility(View.GONE);
                    // For a private message the name text shows the recipient from toName, or the
                    // default user name when toName is null or empty.
                    avatorText.setText(TextUtils.isEmpty(message.toName) ? getResources().getString(R.string.defult_user_name) : message.toName);
                } else {
                    avatarContainer.setVisibility(View.GONE);
                }
            }
            //图片显示
            String imgFile = AppUtils.fileExists(iconInfo.localFilePath)?"file://"+ iconInfo.localFilePath : iconInfo.url;
            UniversalImageLoader.getInstance().loadImage(pictureView, imgFile, 0, 0, true,
                    new ImageLoadListener(this, iconInfo));
            // A status of 2 shows the status view. Status 0 is the loading case handled above.
            statusView.setVisibility(iconInfo.status == 2 ? View.VISIBLE : View.GONE);
            avatarView.setEnableTouch(false);
        }
    }

    /**
     * initViews must run after the children are inflated. refreshContent relies on the fields it
     * sets.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }
}

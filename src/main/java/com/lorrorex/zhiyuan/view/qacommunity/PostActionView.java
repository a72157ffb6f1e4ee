/*
 * Action bar for one post: praise, comment and share. Praising is optimistic: the count and icon
 * change at once, and a PostPraiseRunnable posted on the application handler carries the request
 * and reports back through onPraiseSuccess or onPraiseFailure. Each post counts its requests in
 * flight. A failure undoes the praise only when no other request for that post is pending and the
 * post still shows the state that failed.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.Post;
import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.umeng.socialize.media.UMImage;

/**
 * 帖子操作栏: praise, comment and share a post.
 */
public class PostActionView extends LinearLayout {

    Post post;

    PostActionCallback callback;

    Dialog shareDialog;

    Dialog progressDialog;

    /**
     * Load target for the share image; it is never shown.
     */
    ImageView imageView;

    private ImageView praiseIcon;

    private TextView praiseTitle;

    /**
     * The last praise task posted, kept so that a quick second tap on the same post can drop it
     * before it runs.
     */
    private PostPraiseRunnable praiseRunnable;

    public PostActionView(Context context) {
        super(context);
    }

    public PostActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The hidden share-image target is created in code rather than found in the layout.
        imageView = new ImageView(getContext());
        praiseIcon = (ImageView) findViewById(R.id.post_action_praise_icon);
        praiseTitle = (TextView) findViewById(R.id.post_action_praise_title);
        PostActionClickListener listener = new PostActionClickListener(this);
        findViewById(R.id.post_action_praise_container).setOnClickListener(listener);
        findViewById(R.id.post_action_comment_container).setOnClickListener(listener);
        findViewById(R.id.post_action_share_container).setOnClickListener(listener);
    }

    private void refreshPraiseView() {
        if (post == null) {
            return;
        }
        praiseIcon.setImageResource(post.getPraised()
                ? R.drawable.communitypage_like_button_pressed
                : R.drawable.communitypage_like_button_normal);
        praiseTitle.setText(AppUtils.formatCountShort(post.praise_count));
    }

    /**
     * Flips the praise at once and sends it; a failure flips it back.
     */
    final void praise() {
        // A signed-out user is sent to login, and nothing changes.
        if (!SignInUser.getInstance().isSignIn()) {
            AppNavigator.openLogin(getContext());
            return;
        }
        if (post == null) {
            return;
        }
        // The count and the flag flip together: 12 unpraised becomes 13 praised, and a second tap
        // brings it back to 12 unpraised.
        post.praise_count = post.getPraised() ? post.praise_count - 1 : post.praise_count + 1;
        post.setPraised(!post.getPraised());
        refreshPraiseView();

        // A task for the same post that has not run yet is dropped, so only the newest task is
        // queued; a task for an earlier post is left alone.
        if (praiseRunnable != null && praiseRunnable.getPost() == post) {
            ZhiyuanApplication.getHandler().removeCallbacks(praiseRunnable);
        }
        praiseRunnable = new PostPraiseRunnable(this, post);
        ZhiyuanApplication.getHandler().post(praiseRunnable);
    }

    final void onPraiseSuccess(Post post, boolean praised) {
        // Success only lowers the in-flight count, and the state already shown stays.
        post.setPraiseRequestingCount(post.getPraiseRequestingCount() - 1);
    }

    /**
     * Undoes the praise the request carried, unless a later request is still on its way.
     */
    final void onPraiseFailure(Post post, boolean praised) {
        post.setPraiseRequestingCount(post.getPraiseRequestingCount() - 1);
        // Example: praise then unpraise, with both requests pending. The first failure leaves the
        // count at 1, so nothing changes. praised must also match the current flag, so a state
        // that has already been reversed is not undone twice.
        if (post.getPraiseRequestingCount() <= 0 && post.getPraised() == praised) {
            post.praise_count = praised ? post.praise_count - 1 : post.praise_count + 1;
            post.setPraised(!praised);
            // The post's data is corrected even when this bar now shows another post, but the
            // views redraw only for the current post.
            if (post == this.post) {
                refreshPraiseView();
            }
        }
    }

    /**
     * Shares with the app icon as the picture.
     */
    final void shareWithoutImage() {
        // The icon resource is decoded into a new bitmap each time a share starts.
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_share_app);
        UMImage image = new UMImage(getContext(), icon);
        // The title is empty and the slogan string is the text. post must be set, because its
        // share_url is read; the dialog is kept in shareDialog.
        shareDialog = DialogHelper.showSharedDialog(getContext(), "",
                getContext().getString(R.string.post_card_shared_slogan), post.share_url, image, 3);
    }
}

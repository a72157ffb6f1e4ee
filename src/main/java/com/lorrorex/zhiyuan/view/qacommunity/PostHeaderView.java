/*
 * Wires the header's follow button, avatar and more button to listeners that each hold this view,
 * and offers them shared actions. refreshFollowState redraws the follow button from questionPost.
 * deletePost and reportPost act on answerPost after a network check and hand their results to
 * callbacks that also hold this view. The fields are package-visible so those helpers can read and
 * set them, and either post may be null, in which case the matching action does nothing.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.Post;
import com.lorrorex.zhiyuan.util.AppLifecycleUtil;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;

/**
 * 问答帖子头部: the asker's avatar, the follow button and the more menu of a question, or of an
 * answer shown as a post.
 */
public class PostHeaderView extends LinearLayout {

    /**
     * Its followed flag decides the text, colour and background of the follow button.
     */
    Post questionPost;

    /**
     * The post that deletePost and reportPost send by id.
     */
    Post answerPost;

    /**
     * Kept as a field because refreshFollowState restyles it on every change of the followed flag.
     */
    TextView followButton;

    PostSelectedListener postSelectedListener;

    public PostHeaderView(Context context) {
        super(context);
    }

    public PostHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        followButton = (TextView) findViewById(R.id.focus_button);
        followButton.setOnClickListener(new HeaderFollowClickListener(this));
        findViewById(R.id.post_header_user_icon).setOnClickListener(new HeaderAvatarClickListener(this));
        findViewById(R.id.more).setOnClickListener(new HeaderMoreClickListener(this));
    }

    /**
     * Draws the follow button from questionPost.followed; nothing happens without a question.
     */
    final void refreshFollowState() {
        if (questionPost == null) {
            return;
        }
        followButton.setText(questionPost.followed ? R.string.unfollow_question : R.string.follow_question);
        // Text, text colour and background always change together: followed gives gray on the
        // white button, not followed gives orange on the orange button.
        if (questionPost.followed) {
            followButton.setTextColor(getResources().getColor(R.color.gray_text_color));
            followButton.setBackgroundResource(R.drawable.qa_white_circle_button_selector);
        } else {
            followButton.setTextColor(getResources().getColor(R.color.orange_color));
            followButton.setBackgroundResource(R.drawable.qa_orange_circle_button_selector);
        }
    }

    final void deletePost() {
        if (answerPost == null) {
            return;
        }
        // Checked before any request, so an offline tap only shows a toast and no callback is ever
        // called.
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            ToastManager.getInstance().show(getContext(), R.string.no_internet_available, ToastType.ERROR);
            return;
        }
        // The outcome goes to a DeletePostCallback built around this view.
        AppLifecycleUtil.deletePost(getContext(), answerPost.getPostID(), new DeletePostCallback(this));
    }

    final void reportPost() {
        if (answerPost == null) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            ToastManager.getInstance().show(getContext(), R.string.no_internet_available, ToastType.ERROR);
            return;
        }
        // This toast is shown before the request is sent, so it appears whatever the request's
        // outcome turns out to be.
        ToastManager.getInstance().show(getContext(), R.string.coffeehouse_report_toast_text, ToastType.ATTENTION);
        // The outcome goes to an EmptyFollowCallback built around this view.
        AppLifecycleUtil.reportPost(getContext(), answerPost.getPostID(), new EmptyFollowCallback(this));
    }
}

/*
 * Header row that shows the avatar, name, province and gender or role icon of a post author or a
 * comment author. It has three binding modes: setLoveShareData shows the more button with
 * answer-level listeners, setData shows the follow button with question-level listeners and follow
 * state, and setPostAndComment shows the comment author with the more button. The click listener
 * classes each receive this view and work through its package-visible post, comment, focusButton
 * and deleteCommentListener, calling back into updateFocusButton, deleteComment and reportComment.
 * Views are looked up in onFinishInflate, so every setter must run after inflation.
 */
package com.lorrorex.zhiyuan.view.loveshare;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.view.qacommunity.PostCommentCallback;
import com.lorrorex.zhiyuan.view.qacommunity.PostSelectedListener;
import com.lorrorex.zhiyuan.model.contact.Post;
import com.lorrorex.zhiyuan.model.contact.PostCommentInfo;
import com.lorrorex.zhiyuan.util.AppLifecycleUtil;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.widget.CircularImage;

public class LoveShareHeaderView extends LinearLayout {

    /**
     * Package-visible so that the click listener classes built with this view can read the bound
     * post.
     */
    Post post;

    PostCommentInfo comment;

    private CircularImage userIcon;

    private TextView userNameView;

    private TextView provinceView;

    private ImageView genderIcon;

    /**
     * Package-visible so that follow listeners can change the button after a follow or unfollow.
     */
    TextView focusButton;

    private ImageView moreButton;

    private PostSelectedListener moreOperationListener;

    /**
     * Package-visible callback that delete handling outside this class reaches through the view.
     */
    PostCommentCallback deleteCommentListener;

    public LoveShareHeaderView(Context context) {
        super(context);
    }

    public LoveShareHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initViews() {
        userIcon = (CircularImage) findViewById(R.id.post_header_user_icon);
        userNameView = (TextView) findViewById(R.id.post_header_user_name);
        provinceView = (TextView) findViewById(R.id.post_header_user_province);
        focusButton = (TextView) findViewById(R.id.focus_button);
        moreButton=(ImageView)findViewById(R.id.more);
        genderIcon = (ImageView) findViewById(R.id.post_header_user_gender_icon);
    }

    /**
     * Role 1 always gets the teacher icon, whatever the gender. Otherwise gender 0 maps to boy, 1
     * to girl, and any other value to unknown, so role 0 with gender 2 shows the unknown icon.
     */
    private void updateGenderIcon(int gender, int role) {
        if(role==1){
            genderIcon.setImageResource(R.drawable.coffee_sex_teacher);
        }else {
            genderIcon.setImageResource(gender == 0
                    ? R.drawable.coffee_sex_boy
                    : gender == 1
                    ? R.drawable.coffee_sex_girl
                    : R.drawable.coffee_sex_unknow);
        }

    }

    private void bindPostView() {
        moreButton.setVisibility(View.VISIBLE);
        focusButton.setVisibility(View.VISIBLE);
        // With a null post, only the visibility and listeners below are applied, and the previous
        // texts and images stay.
        if (post != null) {
            AppLifecycleUtil.loadAvatar(userIcon, post.user_icon, post.sex == 1);
            // An empty name falls back to the default-name string resource, and an empty province
            // falls back to a fixed placeholder literal.
            userNameView.setText(TextUtils.isEmpty(post.user_name) ? getResources().getString(R.string.defult_user_name): post.user_name);
            provinceView.setText(TextUtils.isEmpty(post.province) ? "未知" : post.province);
            updateGenderIcon(post.sex,post.role);
        }
        // Listeners are attached even when post is null, so the listener classes must cope with a
        // missing post.
        focusButton.setEnabled(true);
        focusButton.setOnClickListener(new HeaderFollowClickListener(this));
        moreButton.setOnClickListener(new AnswerOperateClickListener(this));
        userIcon.setOnClickListener(new HeaderAvatarClickListener(this));
    }


    /**
     * The more button is set to GONE and gets no listener here. The follow and avatar taps use the
     * question-level listener classes instead of the answer-level ones.
     */
    private void bindPostWithoutMore() {
        moreButton.setVisibility(View.GONE);
        focusButton.setVisibility(View.VISIBLE);
        if (post != null) {
            AppLifecycleUtil.loadAvatar(userIcon, post.user_icon, post.sex == 1);
            userNameView.setText(TextUtils.isEmpty(post.user_name) ? getResources().getString(R.string.defult_user_name): post.user_name);
            provinceView.setText(TextUtils.isEmpty(post.province) ? "未知" : post.province);
            updateGenderIcon(post.sex,post.role);
        }

        focusButton.setEnabled(true);
        focusButton.setOnClickListener(new QuestionFollowClickListener(this));
        userIcon.setOnClickListener(new QuestionAvatarClickListener(this));
    }

    /**
     * A followed post shows the unfollow text in gray on the white button, and an unfollowed post
     * shows the follow text in orange on the orange button. With no post, the button is left as it
     * was.
     */
    final void updateFocusButton() {
        if(post != null) {
            focusButton.setText(post.followed ? R.string.unfollow_question : R.string.follow_question);
            if(post.followed){
                focusButton.setTextColor(getResources().getColor(R.color.gray_text_color));
                focusButton.setBackgroundResource(R.drawable.qa_white_circle_button_selector);
            }else{
                focusButton.setTextColor(getResources().getColor(R.color.orange_color));
                focusButton.setBackgroundResource(R.drawable.qa_orange_circle_button_selector);
            }
        }
    }

    /**
     * Hides the follow button but does not replace its earlier click listener. The more and avatar
     * listeners switch to the comment variants.
     */
    private void bindCommentView() {
        moreButton.setVisibility(View.VISIBLE);
        focusButton.setVisibility(View.GONE);
        if (comment != null) {
            AppLifecycleUtil.loadAvatar(userIcon, comment.user_icon, comment.sex == 1);
            userNameView.setText(TextUtils.isEmpty(comment.user_name) ? getResources().getString(R.string.defult_user_name): comment.user_name);
            provinceView.setText(TextUtils.isEmpty(comment.province) ? "未知" : comment.province);
            updateGenderIcon(comment.sex,comment.role);
        }

        moreButton.setOnClickListener(new OwnerAnswerOperateClickListener(this));
        userIcon.setOnClickListener(new SecondaryAvatarClickListener(this));
    }

    /**
     * Needs both a post and a comment, because the delete call uses the post id and the comment
     * id. Without a network, it only shows the error toast.
     */
    final void deleteComment() {
        if(post == null || comment == null) {
            return;
        }

        if(!NetworkUtil.isNetworkAvailable(getContext())) {
            ToastManager.getInstance().show(getContext(), R.string.no_internet_available, ToastType.ERROR);
            return ;
        }
        AppLifecycleUtil.deleteComment(getContext(), post.getPostID(), comment.comment_id,new DeletePostCallback(this));
    }
    /**
     * Same guards as deleteComment. The attention toast is shown before the report request is
     * sent, so it appears whatever the request's outcome.
     */
    final void reportComment() {
        if(post == null || comment == null) {
            return;
        }

        if(!NetworkUtil.isNetworkAvailable(getContext())) {
            ToastManager.getInstance().show(getContext(), R.string.no_internet_available, ToastType.ERROR);
            return ;
        }

        ToastManager.getInstance().show(getContext(), R.string.coffeehouse_report_toast_text, ToastType.ATTENTION);
        AppLifecycleUtil.reportComment(getContext(), post.getPostID(), comment.comment_id, new EmptyCallback(this));
    }

    public void setPostAndComment(Post post, PostCommentInfo comment)
    {
        // Both fields are set before bindCommentView runs, because the comment listeners it
        // creates read them through this view. The follow state is not refreshed in this mode.
        this.comment = comment;
        this.post = post;
        bindCommentView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public void setData(Post post) {
        this.post = post;
        bindPostWithoutMore();
        // Binding runs first, and then the follow text and colours are set from post.followed.
        updateFocusButton();
    }

    public void setLoveShareData(Post post){
        this.post = post;
        bindPostView();
        // bindPostView makes the follow button visible, so it is hidden again afterwards. Its
        // listener stays attached, and updateFocusButton is not called.
        focusButton.setVisibility(View.GONE);
    }

    /**
     * 设置对帖子/回答操作监听
     */
    public void setOnMoreOperationListener(PostSelectedListener moreOperationListener) {
        this.moreOperationListener = moreOperationListener;
    }

    /**
     * Stores the callback in the package-visible field that delete handling reads.
     */
    public void setDeleteCommentListener(PostCommentCallback deleteCommentListener) {
        this.deleteCommentListener = deleteCommentListener;
    }

}

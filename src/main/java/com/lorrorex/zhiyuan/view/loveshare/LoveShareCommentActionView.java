/*
 * Action bar under a post or a comment that shows the publish time, the praise icon, colour and
 * count, and the reply count, and handles reply and praise taps. The child views are looked up in
 * onFinishInflate, so bindPost, bindComment and setData must only run after inflation. A praise
 * tap flips the praised flag and count on the shared model object right away and redraws. It then
 * hands the new state to a runnable on the application handler: a post's runnable runs on the next
 * handler turn, and a comment's runs after two seconds. A pending runnable for the same object is
 * removed first.
 */
package com.lorrorex.zhiyuan.view.loveshare;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.Post;
import com.lorrorex.zhiyuan.model.contact.PostCommentInfo;
import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.util.DateUtil;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.qacommunity.PostActionCallback;

import java.util.Date;

public class LoveShareCommentActionView extends LinearLayout implements View.OnClickListener {

    /**
     * Set to true only by bindPost and never cleared, so once a post has been bound, every later
     * tap follows the post paths in onClick.
     */
    private boolean hasPost = false;

    private Post post;

    private PostCommentInfo comment;

    private TextView timeView;

    private TextView commentTitle;

    private TextView praiseTitle;

    private ImageView praiseIcon;

    private PostActionCallback actionListener;

    /**
     * Stored by bindComment next to the comment, so the list position travels with this view.
     */
    int position;

    /**
     * Last post praise runnable handed to the handler, kept so that a repeated tap on the same
     * post can remove it if it has not run yet.
     */
    private PostPraiseTask postPraiseTask;

    /**
     * Last comment praise runnable scheduled with a two-second delay, kept so that taps within
     * that window on the same comment cancel the earlier request.
     */
    private PraiseRunnable commentPraiseTask;

    public LoveShareCommentActionView(Context context) {
        super(context);
    }

    public LoveShareCommentActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs from onFinishInflate. Both tap containers send their clicks to onClick, which tells
     * them apart by view id.
     */
    private void initViews() {
        timeView = (TextView) findViewById(R.id.time_publish);
        commentTitle = (TextView) findViewById(R.id.post_action_comment_title);
        praiseTitle = (TextView) findViewById(R.id.post_action_praise_title);
        praiseIcon = (ImageView) findViewById(R.id.post_action_praise_icon);

        findViewById(R.id.post_action_reply_container).setOnClickListener(this);
        findViewById(R.id.post_action_reply_praise_container).setOnClickListener(this);
    }

    final void applyCommentState(PostCommentInfo comment, boolean keepScroll) {
    }

    void onCommentChanged(PostCommentInfo info, boolean keepScroll) {
    }

    private void refreshCommentView() {
        if (comment == null) {
            return;
        }
        // post_time is read as seconds and multiplied by the long 1000L, so the product to
        // milliseconds cannot overflow int.
        timeView.setText(DateUtil.formatTime(getContext(), new Date(comment.post_time * 1000L)));
        // A praised comment gets the pressed icon and the fixed orange text colour. Otherwise it
        // gets the normal icon and the resource colour.
        praiseIcon.setImageResource(comment.praised ?
                R.drawable.communitypage_like_button_pressed :
                R.drawable.communitypage_like_button_normal);
        praiseTitle.setTextColor(comment.praised ?
                Color.parseColor("#f37e00") :
                getResources().getColor(R.color.cafe_house_praise_text_color));
        praiseTitle.setText(AppUtils.formatCountShort(comment.praise_count));
        commentTitle.setText(AppUtils.formatCountShort(comment.reply_total));
    }

    private void refreshPostView() {
        if (post == null) {
            return;
        }

        timeView.setText(DateUtil.formatTime(getContext(), new Date(post.post_time * 1000L)));
        praiseIcon.setImageResource(post.praised ?
                R.drawable.communitypage_like_button_pressed :
                R.drawable.communitypage_like_button_normal);
        praiseTitle.setTextColor(post.praised ?
                Color.parseColor("#f37e00") :
                getResources().getColor(R.color.cafe_house_praise_text_color));
        praiseTitle.setText(AppUtils.formatCountShort(post.praise_count));
        // For a post, the reply count comes from commented rather than reply_total.
        commentTitle.setText(AppUtils.formatCountShort(post.commented));
    }

    public void bindPost(Post post) {
        this.post = post;
        // This flag stays set for the life of the view, even if bindComment is called later.
        hasPost = true;

        refreshPostView();
    }

    public void bindComment(PostCommentInfo comment, int position) {
        this.comment = comment;
        this.position = position;

        refreshCommentView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.post_action_reply_container:
                // Reply tap: with a post bound, it opens the detail page; if signed out, it opens
                // login; otherwise it reports action code 3 with the bound comment to the
                // listener.
                if(hasPost) {
                    openPostDetail();
                } else if(!SignInUser.getInstance().isSignIn()){
                    AppNavigator.openLogin(getContext());
                } else if(actionListener != null) {
                    actionListener.onPostAction(3, null, comment, null);
                }

                break;
            case R.id.post_action_reply_praise_container:
                if (hasPost) {
                    praisePost();
                }else {
                    praiseComment();
                }

                // Code 4 is reported after every praise tap, including taps where praisePost or
                // praiseComment returned early for sign-in, null or network reasons.
                if(actionListener != null) {
                    actionListener.onPostAction(4, null, comment, null);
                }

                break;
        }
    }

    private void openPostDetail() {
        if(post == null) {
            return;
        }

        AppNavigator.openQuestionDetail(getContext(), post);
    }

    private void praiseComment(){
        // The checks run in a fixed order (signed in, comment bound, network up), and only after
        // all three pass is local state changed.
        if(!SignInUser.getInstance().isSignIn()) {
            AppNavigator.openLogin(getContext());
            return ;
        }

        if(comment == null) {
            return ;
        }

        if(!NetworkUtil.isNetworkAvailable(getContext())) {
            ToastManager.getInstance().show(getContext(),
                    getContext().getString(R.string.no_internet_available),
                    ToastType.ERROR);
            return ;
        }

        // The count moves toward the new state: praised with 10 becomes unpraised with 9, and
        // unpraised with 10 becomes praised with 11.
        comment.praise_count = comment.praised ? comment.praise_count - 1 : comment.praise_count + 1;
        comment.praised = !comment.praised;

        refreshCommentView();

        // Rapid taps on one comment replace the queued request, so only the state left after the
        // last tap is sent once the two-second window passes. A pending task for a different
        // comment is not removed; it is only overwritten in the field.
        if(commentPraiseTask != null && commentPraiseTask.getInfo() == comment) {
            ZhiyuanApplication.getHandler().removeCallbacks(commentPraiseTask);
        }

        commentPraiseTask = new PraiseRunnable(this, comment);
        ZhiyuanApplication.getHandler().postDelayed(commentPraiseTask, 2000L);
    }

    private void praisePost() {
        if(!SignInUser.getInstance().isSignIn()) {
            AppNavigator.openLogin(getContext());
            return ;
        }

        if(post == null) {
            return ;
        }

        if(!NetworkUtil.isNetworkAvailable(getContext())) {
            ToastManager.getInstance().show(getContext(),
                    getContext().getString(R.string.no_internet_available),
                    ToastType.ERROR);
            return ;
        }

        // Same toggle as for comments, but through the post's getter and setter. PostPraiseTask
        // later reads the flag as it stands after this flip.
        post.praise_count = post.getPraised() ? post.praise_count - 1 : post.praise_count + 1;
        post.setPraised(!post.getPraised());

        refreshPostView();

        if(postPraiseTask != null && postPraiseTask.getPost() == post) {
            ZhiyuanApplication.getHandler().removeCallbacks(postPraiseTask);
        }

        postPraiseTask = new PostPraiseTask(this, this.post);
        // Unlike the comment path, there is no delay, so removeCallbacks above only cancels a task
        // that the handler has not yet run.
        ZhiyuanApplication.getHandler().post(postPraiseTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The listener reference is dropped when the view leaves the window, so later clicks skip
        // the callbacks until a new listener is set.
        actionListener = null;
        super.onDetachedFromWindow();
    }

    /**
     * Replaces the post and redraws, but leaves hasPost unchanged, so tap routing follows whatever
     * was bound before.
     */
    public void setData(Post post){
        this.post = post;
        refreshPostView();
    }

    /**
     * 操作监听
     */
    public void setOnActionOperatorListener(PostActionCallback actionListener) {
        this.actionListener = actionListener;
    }
}

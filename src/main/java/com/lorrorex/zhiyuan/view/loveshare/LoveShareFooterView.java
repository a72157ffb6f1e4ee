/*
 * Footer row for a post that shows its browse count, its publish time and a reply count capped at
 * 99. The views are looked up in onFinishInflate, and setData stores the post and redraws, so
 * setData must come after inflation. setShowUserAnswer only changes whether the next redraw writes
 * the reply count.
 */
package com.lorrorex.zhiyuan.view.loveshare;

import android.content.Context;
import android.graphics.ColorFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.AnswerUser;
import com.lorrorex.zhiyuan.model.contact.Post;
import com.lorrorex.zhiyuan.util.AppLifecycleUtil;
import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.util.DateUtil;

import java.util.Date;

public class LoveShareFooterView extends LinearLayout {

    private Post post;

    private boolean showUserAnswer = true;

    private TextView browseCountView;

    private TextView updateTimeView;

    /**
     * Public, and assigned only in initViews, so it is null until inflation finishes.
     */
    public View userCountContainer;

    public TextView userCountView;

    private ColorFilter colorFilter = new ColorFilter();

    public LoveShareFooterView(Context context) {
        super(context);
    }

    public LoveShareFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initViews() {
        browseCountView = (TextView) findViewById(R.id.browse_count);
        updateTimeView = (TextView) findViewById(R.id.update_time);
        userCountView = (TextView) findViewById(R.id.user_count_textview);

        userCountContainer = findViewById(R.id.user_count_container);
    }


    private void loadUserIcon(ImageView imageView, AnswerUser user) {
        if (user != null) {
            AppLifecycleUtil.loadAvatar(imageView, user.user_icon, user.sex == 1);
        }
    }

    private void refreshViews() {
        if (post == null) {
            return;
        }
        browseCountView.setText(AppUtils.formatCountShort(post.scan_count));
        // post_time is in seconds and is scaled by 1000L to milliseconds for the Date.
        updateTimeView.setText(DateUtil.formatTime(getContext(), new Date(post.post_time * 1000L)));

        if (showUserAnswer) {
            // The displayed count saturates at "99": 150 replies shows "99", while 42 shows "42".
            userCountView.setText(post.commented > 99 ? "99" : String.valueOf(post.commented));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * Takes effect on the next setData call. It does not hide userCountContainer; it only stops
     * the count text from being updated.
     */
    public void setShowUserAnswer(boolean value) {
        this.showUserAnswer = value;
    }

    public void setData(Post post) {
        this.post = post;
        refreshViews();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}

/*
 * Keeps the praise control of one answer in step with the result of a praise request. After a
 * successful request, onPraiseSuccess flips the PostCommentInfo's praised flag, moves its count by
 * one and redraws the icon and the count from the changed info. onPraiseFailure only shows an
 * error toast and leaves the info as it was. Both callbacks use views looked up in
 * onFinishInflate, so inflation must finish before either runs.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.PostCommentInfo;
import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;

/**
 * 回答操作栏: the praise of one answer. postId is the post the answer belongs to.
 */
public class PostCommentActionView extends LinearLayout {

    int postId;

    private ImageView praiseIcon;

    private TextView praiseTitle;

    public PostCommentActionView(Context context) {
        super(context);
    }

    public PostCommentActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        praiseIcon = (ImageView) findViewById(R.id.post_action_praise_icon);
        praiseTitle = (TextView) findViewById(R.id.post_action_praise_title);
    }

    /**
     * praised is the state the request was sent from: true cancels a praise, false adds one.
     */
    final void onPraiseSuccess(PostCommentInfo info, boolean praised) {
        // The info object passed in is changed in place. Example: a request sent while praised
        // with a count of 5 leaves 4; one sent while not praised leaves 6.
        info.praise_count = praised ? info.praise_count - 1 : info.praise_count + 1;
        info.praised = !praised;
        praiseIcon.setImageResource(info.praised
                ? R.drawable.communitypage_like_button_pressed
                : R.drawable.communitypage_like_button_normal);
        // The text is drawn from the updated count, so icon and number always come from the same
        // info.
        praiseTitle.setText(AppUtils.formatCountShort(info.praise_count));
    }

    /**
     * The info is not touched here, so the icon and count still match the state the request was
     * sent from.
     */
    final void onPraiseFailure(PostCommentInfo info, boolean praised) {
        ToastManager.getInstance().show(getContext(), R.string.api_common_failed_tip, ToastType.ERROR);
    }
}

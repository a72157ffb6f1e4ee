/*
 * Shows a single teacher comment. Every constructor inflates the card's own layout, so its
 * children are ready at once. setData fills in the avatar with a gender-based default, the user
 * name (falling back to a default string when empty), the content, the formatted time and the star
 * score. setShowAllLines switches the content between single-line and multi-line. It may be called
 * before or after binding, because bindViews reapplies the stored flag once contentView exists.
 */
package com.lorrorex.zhiyuan.view.teacher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.TeacherCommentData;
import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.util.DateUtil;
import com.lorrorex.zhiyuan.util.UniversalImageLoader;
import com.lorrorex.zhiyuan.view.shared.StarView;
import com.lorrorex.zhiyuan.view.widget.CircularImage;

import org.apache.http.util.TextUtils;

public class TeacherCommentCard extends LinearLayout {

    private CircularImage avatarImage;

    private TextView nameView;
    private TextView dateView;
    private TextView contentView;
    private StarView starView;
    private View shortDivider;
    private View longDivider;

    private TeacherCommentData comment;

    /**
     * Defaults to false, so content is single-line until setShowAllLines(true) is called.
     */
    private boolean showAllLines;

    public TeacherCommentCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        bindViews();
    }

    public TeacherCommentCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindViews();
    }

    public TeacherCommentCard(Context context) {
        super(context);
        bindViews();
    }

    private void bindViews() {
        // Inflating with this view as the parent attaches the children immediately, so they can be
        // found from within the constructor.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_teacher_comment_card_view, this);
        avatarImage = (CircularImage) view.findViewById(R.id.teacher_comment_card_comment_avatar);
        dateView = (TextView) view.findViewById(R.id.teacher_comment_card_date);
        nameView = (TextView) view.findViewById(R.id.teacher_comment_card_name);
        contentView = (TextView) view.findViewById(R.id.teacher_comment_card_content);
        starView = (StarView) view.findViewById(R.id.teacher_comment_star_container);
        shortDivider = view.findViewById(R.id.itemview_short_divider);
        longDivider = view.findViewById(R.id.itemview_long_divider);
        // The stars only display the grade and do not react to taps.
        starView.setClickable(false);
        // At construction the flag still holds its default, so the content starts single-line.
        setShowAllLines(showAllLines);
    }

    private void refreshLayout() {

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        refreshLayout();
    }

    public void setData(TeacherCommentData comment) {
        if (comment == null)
            return;
        this.comment = comment;

        // Two fallback resources are passed, one general and one picked from the commenter's
        // gender; a missing user_icon gives a null URL.
        UniversalImageLoader.getInstance().displayImageWithDefaults(avatarImage, comment.user_icon == null ? null : comment.user_icon.url,
                AppUtils.getNoAvatarRes(),
                AppUtils.getDefaultAvatarRes(comment.user_gender));

        nameView.setText(TextUtils.isEmpty(comment.user_name) ? getResources().getString(R.string.defult_user_name) : comment.user_name);
        contentView.setText(comment.comment_content);
        // Seconds become milliseconds, e.g. 1500000000 becomes 1500000000000; the 1000L literal
        // forces long arithmetic so the product cannot overflow an int.
        dateView.setText(DateUtil.formatCommentTime(comment.comment_time * 1000L));
        starView.setScore(comment.grade);

        refreshLayout();
    }

    public void setDivider(boolean visible) {
        shortDivider.setVisibility(visible ? GONE : VISIBLE);
    }

    /**
     * Single-line mode is the inverse of the flag; the null check covers calls made before
     * contentView has been bound.
     */
    public void setShowAllLines(boolean showAllLines) {
        this.showAllLines = showAllLines;
        if (contentView != null)
            contentView.setSingleLine(!showAllLines);
    }

}

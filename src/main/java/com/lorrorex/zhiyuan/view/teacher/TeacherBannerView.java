/*
 * Renders the header banner of a teacher page. After XML inflation it looks up its child views.
 * setData then stores a Teacher and fills in the avatar, the follower, consultation and gift
 * counts, the name and a fixed cover drawable. The follow and unfollow buttons are only handed out
 * through getters, so the hosting screen attaches their behaviour. setCoverAlpha is driven from
 * outside to cross-fade the content against a mask. Child views are bound only in onFinishInflate,
 * so the view must come from a layout containing those ids, and setData, updateFollowersCount and
 * setCoverAlpha must not run before inflation finishes.
 */
package com.lorrorex.zhiyuan.view.teacher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.contact.Teacher;
import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.util.UniversalImageLoader;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.widget.CircularImage;
import com.lorrorex.zhiyuan.view.widget.DynamicHeightImageView;

import java.util.ArrayList;
import java.util.List;

public class TeacherBannerView extends RelativeLayout {

    private View contentContainer;
    private DynamicHeightImageView coverImage;
    private View coverMask;

    private TextView followersCountView;
    private TextView consultantCountView;
    private TextView giftCountView;
    private TextView teacherNameView;

    private CircularImage avatarImage;
    private View followButton;
    private View unfollowButton;
    /**
     * Package-visible and null until setData receives a non-null teacher; read by openImagePreview
     * and updateFollowersCount without a null check.
     */
    Teacher teacher;
    /**
     * Records the URI in GlobalData, then opens the photo browser on a one-item list at index 0,
     * titled with the teacher's name, so teacher must already be set.
     */
    final void openImagePreview(Context context, String image_uri){
        GlobalData.getInstance().setImageUrl(image_uri);
        List<String> detail_img_list = new ArrayList<String>();
        detail_img_list.add(image_uri);
        AppNavigator.openPhotoBrowseTitled(getContext(), detail_img_list, 0,teacher.teacher_name);
    }

    public TeacherBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TeacherBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TeacherBannerView(Context context) {
        super(context);
    }

    private void updateViews() {
        if (teacher == null) {
            clearViews();
        } else {
            // A teacher without an icon hands the loader a null URL rather than skipping the call.
            UniversalImageLoader.getInstance().displayImage(avatarImage, teacher.teacher_icon == null ? null : teacher.teacher_icon.url,
                    0);

            // A positive display count wins over the raw count: display 0 with fans 42 shows 42,
            // while display 1500 with fans 42 shows 1500.
            followersCountView.setText(AppUtils.formatCount(
                    teacher.display_fans_count > 0 ? teacher.display_fans_count : teacher.fans_count));

            consultantCountView.setText(AppUtils.formatCount(teacher.consultation_num));
            giftCountView.setText(AppUtils.formatCount(teacher.gift_num));
            teacherNameView.setText(teacher.teacher_name);
            coverImage.setImageResource(R.drawable.teacherpage_bg_img);
        }
    }

    private void clearViews() {

    }

    private void bindViews() {
        contentContainer = findViewById(R.id.teacher_banner_content_container);
        coverImage = (DynamicHeightImageView) findViewById(R.id.teacher_cover_image);
        coverMask = findViewById(R.id.teacher_cover_alpha_mask);

        followersCountView = (TextView) findViewById(R.id.teacher_followers_count);
        consultantCountView = (TextView) findViewById(R.id.teacher_consultant_count);
        giftCountView = (TextView) findViewById(R.id.teacher_gift_count);
        teacherNameView = (TextView) findViewById(R.id.teacher_name);

        avatarImage = (CircularImage) findViewById(R.id.teacher_avator);
        // The listener is given this banner so that a click on the avatar can reach the banner's
        // data.
        avatarImage.setOnClickListener(new TeacherBannerIconClickListener(this));

        followButton = findViewById(R.id.teacher_follow);
        unfollowButton = findViewById(R.id.teacher_unfollow);
    }

    /**
     * Applies the same follower-count rule as updateViews, so only this one field can be
     * refreshed; setData must have run first.
     */
    public void updateFollowersCount(){
        followersCountView.setText(AppUtils.formatCount(
                teacher.display_fans_count > 0 ? teacher.display_fans_count : teacher.fans_count));
    }

    public View getFollowTeacherBtnView(){
        return followButton;
    }

    public View getUnFollowTeacherBtnView(){
        return unfollowButton;
    }

    /**
     * Children exist only once inflation completes, so the lookups cannot happen in the
     * constructors.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    // The mask fades in while the banner content fades out.
    public void setCoverAlpha(float alpha) {
        // Alpha is clamped to 0..1, with mask = alpha and content = 1 - alpha: 0.3 gives mask 0.3
        // and content 0.7, -0.5 hides the mask and leaves content at 1, and 1.4 gives mask 1 and
        // content 0.
        coverMask.setVisibility(alpha <= 0 ? View.GONE : View.VISIBLE);
        coverMask.setAlpha(alpha <= 0 ? 0 : alpha >= 1 ? 1 : alpha);
        contentContainer.setAlpha(alpha <= 0 ? 1 : alpha >= 1 ? 0 : 1 - alpha);
    }

    /**
     * A null teacher is ignored, keeping the previous teacher and what is on screen.
     */
    public void setData(Teacher teacher) {
        if (teacher == null)
            return;
        this.teacher = teacher;
        updateViews();
    }

}

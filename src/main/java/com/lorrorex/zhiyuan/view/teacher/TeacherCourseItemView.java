/*
 * Shows one course entry in a teacher's list. Child views are found in onFinishInflate, and
 * setData stores a Course and fills in the title, watch count, update time and cover. The cover is
 * loaded through FrescoImageLoader with rounded corners of radius 8 and the slow-network drawable
 * as both placeholder and fallback. When the course has no cover URL no load starts, so a reused
 * view keeps whatever cover it showed before.
 */
package com.lorrorex.zhiyuan.view.teacher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.Course;
import com.lorrorex.zhiyuan.util.DateUtil;
import com.zsz.volunteerlibrary.image.loader.FrescoImageLoader;

public class TeacherCourseItemView extends RelativeLayout {

    private TextView titleView;
    private TextView watchCountView;
    private TextView timeView;
    private SimpleDraweeView coverImage;

    private Course course;

    public TeacherCourseItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TeacherCourseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TeacherCourseItemView(Context context) {
        super(context);
    }

    /**
     * Reads the bound views, so setData must run after onFinishInflate.
     */
    private void bindData() {
        if (course == null)
            resetViews();
        else {
            titleView.setText(course.video_title);
            watchCountView.setText(String.valueOf(course.watcher_count));
            // update_time is in seconds and is scaled to milliseconds; the long literal keeps the
            // multiplication from overflowing.
            timeView.setText(DateUtil.formatUpdateTime(course.update_time * 1000L));
            // Each link of the cover chain is checked, and any null skips the image load entirely.
            if (course != null && course.video_cover != null && course.video_cover.url != null) {
                new FrescoImageLoader(getContext(), coverImage, course.video_cover.url)
                        .setRoundCorner(true, 8).setFallbackDrawable(
                        getContext().getResources().getDrawable(R.drawable.network_slow_img))
                        .setPlaceholderDrawable(getContext().getResources().getDrawable(
                                R.drawable.network_slow_img)).load();
            }
        }
    }

    private void resetViews() {

    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.view_teacher_courseitemview_name);
        watchCountView = (TextView) findViewById(R.id.view_teacher_courseitemview_watch_count);
        coverImage = (SimpleDraweeView) findViewById(R.id.view_teacher_courseitemview_header_img);
        timeView = (TextView) findViewById(R.id.teacher_video_item_time);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    /**
     * A null course is ignored, leaving the previous data displayed.
     */
    public void setData(Course course) {
        if (course == null)
            return;
        this.course = course;
        bindData();
    }

}

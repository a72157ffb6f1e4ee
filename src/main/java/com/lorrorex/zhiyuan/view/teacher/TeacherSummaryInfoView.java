/*
 * Summary page for a teacher. It inflates personal, service, comment-list and gift-list sections
 * into itself and passes a Teacher out to them. setData ignores null. Otherwise it always updates
 * the personal and service sections, and updates each list only when it has entries, hiding a list
 * that has none. The teacher field starts as the globally selected teacher and is read by the
 * click listener on the personal section.
 */
package com.lorrorex.zhiyuan.view.teacher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.contact.Teacher;

public class TeacherSummaryInfoView extends LinearLayout {

    Teacher teacher;
    /**
     * Tab indices run from 0 to 2, and TAB_COUNT gives the number of tabs, 3.
     */
    public static final int TAB_PERSONAL = 0;
    public static final int TAB_COMMENT = 1;
    public static final int TAB_GIFT = 2;
    public static final int TAB_COUNT = 3;
    private TeacherSummaryInfoPersonalView personalView;
    private TeacherSummaryInfoGiftListView giftListView;
    private TeacherSummaryInfoCommentListView commentListView;
    private TeacherSummaryInfoServiceView serviceView;
    private ViewGroup contentContainer;

    public TeacherSummaryInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public TeacherSummaryInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TeacherSummaryInfoView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Converts dp to pixels by scaling by display density and adding 0.5 before truncating, which
     * rounds to the nearest pixel for positive values. For example, 3dp at density 1.5 gives 4.5 +
     * 0.5 = 5.0, so 5.
     */
    public static int dipToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        int px = (int) (dp * scale + 0.5f);
        return px;
    }

    private void initViews() {
        teacher = GlobalData.getInstance().getSelectedTeacher();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View rootView = inflater.inflate(R.layout.view_teacher_summaryinfoview, this);
        contentContainer = (ViewGroup) rootView.findViewById(R.id.teacher_info_page_content_container);
        // These casts require the layout to hold these custom view classes at these IDs, or a
        // ClassCastException is thrown.
        personalView = (TeacherSummaryInfoPersonalView) rootView.findViewById(R.id.teacher_info_layout_container);
        serviceView = (TeacherSummaryInfoServiceView) rootView.findViewById(R.id.teacher_service_layout_container);
        commentListView = (TeacherSummaryInfoCommentListView) rootView.findViewById(R.id.teacher_comment_list_layout_container);
        giftListView = (TeacherSummaryInfoGiftListView) rootView.findViewById(R.id.teacher_gift_list_layout_container);
        // The listener reads this view's teacher field, which setData keeps current for non-null
        // input.
        personalView.setOnClickListener(new TeacherSummaryInfoClickListener(this));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    final void onSummaryClicked() {
    }

    private void applyTeacher(Teacher t) {
    }

    public void setData(Teacher t) {
        // A null teacher leaves the field and every section unchanged.
        if (t != null) {
            teacher = t;
            personalView.setData(t);
            serviceView.setData(t);
            // Comments that are null or empty hide the comment list and skip its setData. The gift
            // list below follows the same rule.
            if (t.comments != null && t.comments.size() != 0) {
                commentListView.setData(t);
            } else {
                commentListView.setVisibility(View.GONE);
            }
            if (t.gifts != null && t.gifts.size() != 0) {
                giftListView.setData(t);
            } else {
                giftListView.setVisibility(View.GONE);
            }
            applyTeacher(t);
        }
    }
}

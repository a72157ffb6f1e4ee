/*
 * Personal section of a teacher summary. It inflates its own layout, starts from the globally
 * selected teacher, and shows that teacher's formatted description. The description view is hidden
 * when the text is empty. The description is refreshed when XML inflation finishes and again on
 * every setData. While the teacher is null, the views are left unchanged.
 */
package com.lorrorex.zhiyuan.view.teacher;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.contact.Teacher;
import com.lorrorex.zhiyuan.util.StringUtil;
import com.lorrorex.zhiyuan.view.widget.ExpandableTextView;

public class TeacherSummaryInfoPersonalView extends LinearLayout {

    private Teacher teacher;
    private ExpandableTextView descriptionView;
    private TextView pageInfoTitle;

    public TeacherSummaryInfoPersonalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public TeacherSummaryInfoPersonalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TeacherSummaryInfoPersonalView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Every constructor runs this, so the child views exist before onFinishInflate or setData
     * reads them.
     */
    private void initViews() {
        // This is null when no teacher is selected yet, and updateDescription then returns early.
        teacher = GlobalData.getInstance().getSelectedTeacher();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View rootView = inflater.inflate(R.layout.view_teacher_summaryinfo_personal_view, this);
        descriptionView = (ExpandableTextView) rootView.findViewById(R.id.teacher_info_introduction);
        pageInfoTitle = (TextView) rootView.findViewById(R.id.teacher_page_info_title);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs only for instances built from XML, so an instance created in code
        // shows a description only after setData.
        updateDescription();
    }

    private void updateDescription() {
        if (teacher == null) {
            return;
        }
        if (!TextUtils.isEmpty(teacher.teacher_description)) {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(StringUtil.formatText(teacher.teacher_description));
        } else {
            descriptionView.setVisibility(View.GONE);
        }
    }

    public void setData(Teacher teacher) {
        this.teacher = teacher;
        updateDescription();
    }

    public void setPageInfoTitle(String title) {
        // The null check covers a layout without the title view, where findViewById returns null.
        if (pageInfoTitle != null) {
            pageInfoTitle.setText(title);
        }
    }
}

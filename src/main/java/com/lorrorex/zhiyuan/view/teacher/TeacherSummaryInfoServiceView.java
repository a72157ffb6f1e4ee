/*
 * Service section of a teacher summary. It inflates its own layout, starts from the globally
 * selected teacher, and shows the picture introduction only for some consultation types.
 * Visibility is recomputed when XML inflation finishes and on each setData. While there is no
 * teacher, the layout's own visibility is kept.
 */
package com.lorrorex.zhiyuan.view.teacher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.contact.Teacher;

public class TeacherSummaryInfoServiceView extends LinearLayout {

    private Teacher teacher;
    private View serviceIntroView;
    private TextView pageInfoTitle;

    public TeacherSummaryInfoServiceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public TeacherSummaryInfoServiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TeacherSummaryInfoServiceView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Every constructor runs this, so serviceIntroView exists before either visibility update
     * dereferences it.
     */
    private void initViews() {
        teacher = GlobalData.getInstance().getSelectedTeacher();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this as root attaches the layout's views as children, which lets
        // findViewById locate them.
        View rootView = inflater.inflate(R.layout.view_teacher_summaryinfo_service_view, this);
        pageInfoTitle = (TextView) rootView.findViewById(R.id.teacher_page_info_title);
        serviceIntroView = rootView.findViewById(R.id.teacher_service_picture_introduction);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        updateServiceVisibility();
    }

    private void updateServiceVisibility() {
        if (teacher == null) {
            return;
        }
        // consult_type 1 and 3 show the introduction, while 2 hides it. Any other value, such as 0
        // or 4, falls to default and also hides it.
        switch (teacher.consult_type) {
            case 1:
                serviceIntroView.setVisibility(View.VISIBLE);
                break;
            case 2:
                serviceIntroView.setVisibility(View.GONE);
                break;
            case 3:
                serviceIntroView.setVisibility(View.VISIBLE);
                break;
            default:
                serviceIntroView.setVisibility(View.GONE);
                break;
        }
    }

    public void setData(final Teacher teacher) {
        this.teacher = teacher;
        updateServiceVisibility();
    }

    public void setPageInfoTitle(String title) {
        // The null check covers a layout without the title view, where findViewById returns null.
        if (pageInfoTitle != null) {
            pageInfoTitle.setText(title);
        }
    }
}

/*
 * Shows one teacher's summary, starting in a loading state and filling the view when that
 * teacher's main data finishes loading. The teacher id is read once from the globally selected
 * teacher, and both event handlers compare against it, so events for other teachers are ignored.
 */
package com.lorrorex.zhiyuan.fragment.teacher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.bean.LoadTeacherMainDataCompletedEvent;
import com.lorrorex.zhiyuan.fragment.base.ModelBaseFragment;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.TeacherMainModel;
import com.lorrorex.zhiyuan.model.base.LoadDataErrorEvent;
import com.lorrorex.zhiyuan.model.contact.Teacher;
import com.lorrorex.zhiyuan.view.error.ErrorType;
import com.lorrorex.zhiyuan.view.teacher.TeacherSummaryInfoView;

public class TeacherSummaryInfoFragment extends ModelBaseFragment {

    private Teacher boundTeacher;
    private TeacherSummaryInfoView summaryView;
    private Teacher teacher;
    private int teacherId;

    /**
     * Reads the latest record for the current teacher's id from the shared main model; callers
     * treat a null result as nothing to show.
     */
    private Teacher fetchTeacher() {
        return TeacherMainModel.getInstance().getTeacher(teacher.teacher_id);
    }

    /**
     * The loading view is shown at once and stays until a completion or error event for this
     * teacher arrives.
     */
    private void initView(View view) {
        summaryView = (TeacherSummaryInfoView) view.findViewById(R.id.teachersummaryinfoview);
        addErrorView((ViewGroup) view);
        showError(ErrorType.Loading);
    }

    private void showTeacher(Teacher teacher) {
        if (teacher != null)
            summaryView.setData(teacher);
    }

    /**
     * A null teacher is ignored, so the teacher shown earlier stays displayed.
     */
    public void setTeacher(Teacher teacher) {
        if (teacher != null) {
            boundTeacher = teacher;
            showTeacher(teacher);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        teacher = GlobalData.getInstance().getSelectedTeacher();
        teacherId = teacher.teacher_id;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_summaryinfofragment, null);
        initView(view);
        return view;
    }

    public void onEvent(LoadTeacherMainDataCompletedEvent event) {
        if (null != event && teacherId == event.teacherId) {
            Teacher teacher = fetchTeacher();
            if (teacher != null) {
                this.teacher = teacher;
                showTeacher(teacher);
            }
            // The loading view is hidden even if the model returned no teacher, which leaves the
            // view with whatever it showed before.
            hideError();
        }
    }

    public void onEvent(LoadDataErrorEvent event) {
        // Error events carry their key as text, so the id is compared as a string; teacher id 42
        // matches only the key "42".
        if (null != event && String.valueOf(teacherId).equals(event.getEventKey())) {
            showError(ErrorType.NetworkNotAvailable);
        }
    }
}

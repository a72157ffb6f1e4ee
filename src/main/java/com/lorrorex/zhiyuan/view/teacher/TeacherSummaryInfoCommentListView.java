/*
 * Shows a short preview of a teacher's comments. Each constructor inflates the layout, wires the
 * load-more button and attaches a TeacherCommentAdapter in collapsed-line mode. setData shows at
 * most MAX_PREVIEW_COUNT comments and reveals the load-more button only when more exist. It then
 * calls AppUtils.fitListViewHeight on the list. Tapping load-more records an event and opens the
 * full comment screen for the current teacher. That teacher is GlobalData's selected teacher until
 * setData replaces it.
 */
package com.lorrorex.zhiyuan.view.teacher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.adapter.teacher.TeacherCommentAdapter;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.contact.ImageInfo;
import com.lorrorex.zhiyuan.model.contact.Teacher;
import com.lorrorex.zhiyuan.model.contact.TeacherCommentData;
import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.view.AppNavigator;

import java.util.ArrayList;
import java.util.List;

public class TeacherSummaryInfoCommentListView extends LinearLayout implements View.OnClickListener {

    /**
     * Preview cap: with 5 comments the first 3 are shown along with the button; with 3 or fewer,
     * all are shown and the button is hidden.
     */
    public static final int MAX_PREVIEW_COUNT = 3;

    private ListView commentList;
    private View loadMoreButton;
    private TextView pageInfoTitleView;

    private TeacherCommentAdapter commentAdapter;
    private Teacher teacher;

    public TeacherSummaryInfoCommentListView(Context context) {
        super(context);
        initViews();
    }

    public TeacherSummaryInfoCommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TeacherSummaryInfoCommentListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void refreshPreview() {
        if (teacher == null) return;
    }

    private void initViews() {

        // Taken from GlobalData at construction, so load-more has a teacher even before setData
        // runs, though it may still be null.
        teacher = GlobalData.getInstance().getSelectedTeacher();
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.view_teacher_summaryinfo_comment_list_view, this);

        commentList = (ListView) view.findViewById(R.id.teacher_comment_listview);
        loadMoreButton = view.findViewById(R.id.teacher_comment_load_more_btn);
        pageInfoTitleView = (TextView) view.findViewById(R.id.teacher_page_info_title);

        // This view is the click listener, and onClick dispatches on the clicked view's id.
        loadMoreButton.setOnClickListener(this);

        commentAdapter = new TeacherCommentAdapter(getContext());

        // Turning off focus on the embedded list keeps it from grabbing focus from the surrounding
        // layout.
        commentList.setFocusable(false);
        commentList.setFocusableInTouchMode(false);
        commentList.setAdapter(commentAdapter);
        // Preview rows show comment text collapsed to a single line.
        commentAdapter.setShowAllLines(false);
    }
    private void openMoreComments() {
        // Records the "moreevaluation" event before navigating to the full list for the stored
        // teacher.
        ZhiyuanApplication.getEventTracker().onEvent("moreevaluation");
        AppNavigator.openTeacherComments(getContext(),teacher);
    }

    private List<TeacherCommentData> getInitData(){
        List<TeacherCommentData> list = new ArrayList<TeacherCommentData>();
        TeacherCommentData data = new TeacherCommentData();
        data.comment_content = "comment content1";
        data.user_name = "user1";
        data.user_icon = new ImageInfo();
        data.user_icon.url="http://203.0.113.10/file/T14tJTBbKT1RCvBVdK.png";
        data.comment_time = System.currentTimeMillis();
        list.add(data);
        TeacherCommentData data2 = new TeacherCommentData();
        data2.comment_content = "comment content2";
        data2.user_name = "user2";
        data2.user_icon = new ImageInfo();
        data2.user_icon.url="http://203.0.113.10/file/T14tJTBbKT1RCvBVdK.png";
        data2.comment_time = System.currentTimeMillis()+1000;
        list.add(data2);
        TeacherCommentData data3 = new TeacherCommentData();
        data3.comment_content = "comment content3";
        data3.user_name = "user3";
        data3.user_icon = new ImageInfo();
        data3.user_icon.url="http://203.0.113.10/file/T14tJTBbKT1RCvBVdK.png";
        data3.comment_time = System.currentTimeMillis()+1000;
        list.add(data3);
        return list;
    }

    @Override
    public void onClick(View v) {
        // Only the load-more id is handled; clicks from any other view fall through.
        switch (v.getId()) {
            case R.id.teacher_comment_load_more_btn:
                openMoreComments();
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        refreshPreview();
    }

    public void setData(Teacher teacher) {
        // A null teacher or a null comment list returns early, keeping the previous teacher, rows
        // and button state.
        if (teacher == null || teacher.comments == null || teacher == null) return;

        this.teacher = teacher;

        List<TeacherCommentData> comments = teacher.comments;
        if (comments.size() > MAX_PREVIEW_COUNT) {
            // subList(0, 3) takes indices 0 to 2, the first three comments in list order.
            commentAdapter.setComments(comments.subList(0, MAX_PREVIEW_COUNT));
            loadMoreButton.setVisibility(View.VISIBLE);
        } else {
            commentAdapter.setComments(comments);
            loadMoreButton.setVisibility(View.GONE);
        }
        // Runs after the adapter has received its rows, so the height is fitted to the new
        // contents.
        AppUtils.fitListViewHeight(commentList);
        refreshPreview();
    }
    /**
     * Sets the section heading; the null check skips the call if the title view was not found.
     */
    public void setPageInfoTitle(String title){
        if(pageInfoTitleView!=null)
        pageInfoTitleView.setText(title);
    }
}

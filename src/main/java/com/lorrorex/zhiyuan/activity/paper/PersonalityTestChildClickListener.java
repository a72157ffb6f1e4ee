/*
 * Records the tapped option as the question's answer and advances progress on first answers. It
 * then moves to the next question or page, and starts loading more questions when few loaded pages
 * remain.
 */
package com.lorrorex.zhiyuan.activity.paper;

import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.lorrorex.zhiyuan.model.contact.QuestionInfo;
import com.lorrorex.zhiyuan.util.ScoreUtil;

class PersonalityTestChildClickListener implements ExpandableListView.OnChildClickListener {
    final PersonalityTestActivity activity;

    PersonalityTestChildClickListener(PersonalityTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        QuestionInfo questionInfo = (QuestionInfo) activity.adapter.getGroup(groupPosition);
        if (questionInfo != null) {
            // Only a blank previous answer counts, so changing an existing answer leaves
            // currentProgress unchanged.
            if (TextUtils.isEmpty(questionInfo.user_answer)) {
                ++activity.currentProgress;
                activity.updateProgress();
            }
            questionInfo.user_answer = ScoreUtil.getAnswerLetter(childPosition);
            activity.adapter.notifyDataSetChanged();
        }

        // Before the last group, the next question is opened and scrolled to; on the last one, the
        // page turns only once every question is answered.
        if (groupPosition < activity.adapter.getGroupCount() - 1) {
            activity.questionListView.expandGroup(groupPosition + 1);
            activity.questionListView.setSelection(groupPosition + 1);
        } else {
            if (activity.adapter.isAllAnswered()) {
                activity.showPage(activity.currentPage + 1);
            }
        }

        // 接近已加载页的末尾时预加载下一批题目
        if (((activity.paper.getCurrentSize() / 10) - activity.currentPage) <= 1) {
            // Example: with 30 loaded questions and currentPage 2, 30 / 10 - 2 = 1, so loading
            // starts; the hasMore and isLoading checks keep a second request from being sent while
            // one is running.
            activity.retryOnSignIn = false;
            if (activity.getTestModel().hasMore() && !activity.getTestModel().isLoading()) {
                activity.getTestModel().loadDataMore();
            }
        }
        return true;
    }
}

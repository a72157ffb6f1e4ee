/*
 * Records an answer when a choice row is tapped, then moves the test forward. The chosen row index
 * becomes the question's score, progress rises only on a first answer, and focus moves to the next
 * question or the next page. It also asks the question model to fetch more questions ahead of
 * time.
 */
package com.lorrorex.zhiyuan.activity.paper;

import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.lorrorex.zhiyuan.model.contact.QuestionInfo;
import com.lorrorex.zhiyuan.util.ScoreUtil;

class QuestionChildClickListener implements ExpandableListView.OnChildClickListener {
    final PersonalityVIPTestActivity activity;

    QuestionChildClickListener(PersonalityVIPTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        QuestionInfo info = (QuestionInfo) activity.adapter.getGroup(groupPosition);
        if (info != null) {
            // An empty answer means the question is being answered for the first time, so changing
            // an answer later never counts twice toward progress.
            if (TextUtils.isEmpty(info.user_answer)) {
                activity.progress += 1;
                activity.updateProgress();
            }
            info.user_answer = ScoreUtil.toScore(childPosition);
            activity.adapter.notifyDataSetChanged();
        }

        // Any group before the last expands the next one and scrolls to it. On the last group, the
        // page advances only once all of its questions are answered.
        if (groupPosition < activity.adapter.getGroupCount() - 1) {
            activity.questionListView.expandGroup(groupPosition + 1);
            activity.questionListView.setSelection(groupPosition + 1);
        } else {
            if (activity.adapter.isAllAnswered()) {
                activity.loadPage(activity.currentPage + 1);
            }
        }

        // ten questions per page; prefetch when at most one loaded page is left
        if (activity.paper.getCurrentSize() / 10 - activity.currentPage <= 1) {
            // The model is asked for more only when it reports more data and isn't already
            // loading, which prevents duplicate requests.
            activity.needsReload = false;
            if (activity.getQuestionModel().hasMore() && !activity.getQuestionModel().isLoading()) {
                activity.getQuestionModel().loadDataMore();
            }
        }

        // Returning true marks the tap as handled.
        return true;
    }
}

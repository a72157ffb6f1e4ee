/*
 * Drives an expandable list in which each QuestionInfo is a group and its answer texts are the
 * children. The page sets the question list, the first question's number and the checked flag, and
 * the adapter only reads QuestionInfo.user_answer, which is written elsewhere. A question counts
 * as answered when user_answer is non-empty. The option whose getAnswerCode equals user_answer
 * gets the selection mark. Subclasses change only that code through getAnswerCode, as
 * QuestionAdapter does, and keep every view and rule.
 */
package com.lorrorex.zhiyuan.adapter.paper;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.QuestionInfo;
import com.lorrorex.zhiyuan.util.ScoreUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 测评答题列表（一页10题）：每道题是一组，题目的选项是组内子项。
 * 选项序号显示为字母；已选选项按getAnswerCode与QuestionInfo.user_answer比对。
 */
public class PersonalityTestAdapter extends BaseExpandableListAdapter {

    private final LayoutInflater inflater;
    /**
     * Never null, because setQuestions swaps null for an empty list, so the loops and counts below
     * need no null check.
     */
    private List<QuestionInfo> questions = new ArrayList<QuestionInfo>();
    /**
     * 本页第一题的题号，例如第3页从21开始
     */
    private int startNumber = 1;
    /**
     * 用户试图离开未答完的本页后为true，此时未答的题目显示提醒标记
     */
    private boolean checked = false;

    public PersonalityTestAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setStartNumber(int startNumber) {
        this.startNumber = startNumber;
    }

    public void setQuestions(List<QuestionInfo> questions) {
        this.questions = questions == null ? new ArrayList<QuestionInfo>() : questions;
        notifyDataSetChanged();
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        notifyDataSetChanged();
    }

    /**
     * 本页的题目是否都已作答
     */
    public boolean isCurrentPageAnswered() {
        // An empty page counts as answered, since the loop finds nothing open and falls through to
        // true.
        for (QuestionInfo question : questions) {
            if (TextUtils.isEmpty(question.user_answer)) {
                return false;
            }
        }
        return true;
    }

    public boolean isAllAnswered() {
        // Only the current page's questions are held, so "all answered" is the same check as this
        // page.
        return isCurrentPageAnswered();
    }

    /**
     * 第一道未答题目的位置，全部答完时为0
     */
    public int getNextGroupIndex() {
        for (int i = 0; i < questions.size(); i++) {
            if (TextUtils.isEmpty(questions.get(i).user_answer)) {
                return i;
            }
        }
        // 0 is also a valid position, so this value alone can't tell "all answered" from "first
        // question open"; isCurrentPageAnswered tells them apart.
        return 0;
    }

    @Override
    public int getGroupCount() {
        return questions.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        QuestionInfo question = questions.get(groupPosition);
        // A question with no answer list shows as a group with no children.
        return question.answers == null ? 0 : question.answers.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupPosition >= 0 && groupPosition < questions.size() ? questions.get(groupPosition) : null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        QuestionInfo question = questions.get(groupPosition);
        return question.answers == null ? null : question.answers.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.paper_question_view, parent, false);
        }
        QuestionInfo question = questions.get(groupPosition);
        // The shown number is startNumber plus the group position: with startNumber 21, group 4
        // reads "25.".
        boolean answered = !TextUtils.isEmpty(question.user_answer);
        ((TextView) convertView.findViewById(R.id.question_index)).setText((startNumber + groupPosition) + ".");
        ((TextView) convertView.findViewById(R.id.title_view)).setText(question.question);
        // answered_flag shows only for answered questions; the reminder tag below shows only when
        // checked is true and the question is still open.
        convertView.findViewById(R.id.answered_flag).setVisibility(answered ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the tag's space, so the row's layout keeps the same
        // size when the reminder appears.
        convertView.findViewById(R.id.question_select_tag).setVisibility(checked && !answered ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_quesion_answer_list_view, parent, false);
        }
        QuestionInfo question = questions.get(groupPosition);
        String letter = ScoreUtil.getAnswerLetter(childPosition);
        ((TextView) convertView.findViewById(R.id.answer_index)).setText(letter);
        ((TextView) convertView.findViewById(R.id.answer_content)).setText(question.answers.get(childPosition));
        // Matched by string, so getAnswerCode must produce exactly what the answer page stores; a
        // null or empty user_answer marks no option.
        convertView.findViewById(R.id.select_tag_view).setVisibility(getAnswerCode(childPosition).equals(question.user_answer) ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    /**
     * 答题页写入user_answer的答案编码，用来标出已选的选项
     */
    protected String getAnswerCode(int position) {
        // By default the stored code is the same letter shown beside the option.
        return ScoreUtil.getAnswerLetter(position);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}

/*
 * Gives PersonalityTestAdapter's setters and its answered check the names the VIP page calls, and
 * changes only the answer code used to mark the chosen option; the question list, the views and
 * the answered rules are inherited unchanged.
 */
package com.lorrorex.zhiyuan.adapter.question;

import android.content.Context;

import com.lorrorex.zhiyuan.adapter.paper.PersonalityTestAdapter;
import com.lorrorex.zhiyuan.model.contact.QuestionInfo;
import com.lorrorex.zhiyuan.util.ScoreUtil;

import java.util.List;

/**
 * VIP测评答题列表：与PersonalityTestAdapter是同一个列表，这里是VIP答题页使用的方法名；
 * VIP答题页以ScoreUtil.toScore记答案，已选选项按同一编码标出
 */
public class QuestionAdapter extends PersonalityTestAdapter {

    public QuestionAdapter(Context context) {
        super(context);
    }

    public void setData(List<QuestionInfo> questions) {
        setQuestions(questions);
    }

    public void setVisited(boolean visited) {
        setChecked(visited);
    }

    public boolean canGoNext() {
        return isCurrentPageAnswered();
    }

    @Override
    protected String getAnswerCode(int position) {
        // The marked option is the one whose ScoreUtil.toScore code equals user_answer, while the
        // label beside it stays the letter drawn by the base class.
        return ScoreUtil.toScore(position);
    }
}

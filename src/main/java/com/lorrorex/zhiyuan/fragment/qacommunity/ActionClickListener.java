/*
 * Handles the question list's two floating buttons by view id: back to top, and ask a question.
 */
package com.lorrorex.zhiyuan.fragment.qacommunity;

import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.view.AppNavigator;

class ActionClickListener implements View.OnClickListener {

    final QuestionListFragment fragment;

    ActionClickListener(QuestionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.to_top_btn:
                // The button hides at once; the scroll listener shows it again once the list
                // leaves the first row.
                fragment.toTopButton.setVisibility(View.INVISIBLE);
                // The scroll is posted to the list rather than run here, so it runs from the
                // message queue after this click returns.
                fragment.listView.post(new RefreshScrollRunnable(fragment));
                break;
            case R.id.question_add_btn:
                // Opens the publish page from the host activity.
                AppNavigator.openQuestionPublish(fragment.getHostActivity());
                break;
            // Other ids are ignored, so attaching this listener to another view has no effect.
            default:
                break;
        }
    }
}

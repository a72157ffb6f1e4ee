/*
 * Handles taps on the answer detail screen's bottom controls. The to-top button hides itself and
 * scrolls the list to the first row. The answer button opens the input box with the keyboard. It
 * shares the to-top button's string tag with the scroll listener, where "true" means the list is
 * scrolled away from the top.
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;

class AnswerDetailBottomClickListener implements View.OnClickListener {

    final AnswerDetailActivity activity;

    AnswerDetailBottomClickListener(AnswerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.to_top_btn:
                //隐藏回到顶部按钮
                activity.toTopButton.setVisibility(View.GONE);
                // 记录回到顶部按钮的状态
                activity.toTopButton.setTag("false");
                // Posting defers setSelection(0) to the list's message queue, so the jump runs
                // after this click handler returns.
                activity.listView.post(new AnswerDetailScrollToTopRunnable(this));
                ZhiyuanApplication.getEventTracker().onEvent("AnswerBackToTop");
                break;
            case R.id.i_answer:
                //显示输入框
                activity.inputBox.setVisibility(View.VISIBLE);
                // The to-top button is hidden only when its tag says it was showing. The tag stays
                // "true", so the reply success runnable can make it visible again.
                activity.inputBox.showKeyboard();
                //隐藏回到顶部按钮
                if (activity.toTopButton != null && activity.toTopButton.getTag() != null && activity.toTopButton.getTag().equals("true"))
                    activity.toTopButton.setVisibility(View.GONE);
                break;
        }
    }

}
